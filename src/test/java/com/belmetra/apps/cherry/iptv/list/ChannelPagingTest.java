/*
 * Checks paging over a Repository that setUp fills with one connected Xtream account, a News
 * category with id 10 and fifty channels whose ids and numbers both run 1 to 50. The channel list
 * view model and ChannelHistoryStore load pages on the shared AppExecutors and post results to
 * LiveData, so each of those tests drives the main looper, mostly through await, before reading
 * values. The PagedLoader test uses a direct executor instead and needs one idle of the looper.
 * tearDown shuts the executors down after every test.
 */
package com.belmetra.apps.cherry.iptv.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belmetra.apps.cherry.common.ui.paging.PagedLoader;
import com.belmetra.apps.cherry.settings.CherrySettings;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.repository.Repository;
import com.belmetra.lib.commons.future.AppExecutors;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.ui.recyclerview.paging.ChangeType;
import com.belmetra.lib.ui.recyclerview.paging.ListChange;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.Uninterruptibles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** The paging rules the channel list, the channel history and the season/episode lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppContext appContext = new AppContext("test");
    private final AppExecutors executors = new AppExecutors();
    private Repository repository;
    private TvCategory news;

    @Before
    public void setUp() {
        repository = new Repository(app, appContext, null, null, null, false, "paging.db");
        Account account = new Account();
        account.protocol = Protocol.Xtream;
        account.isConnected = true;
        repository.create(account);
        news = new TvCategory();
        news.id = 10;
        news.name = "News";
        repository.saveTvCategoryList(List.of(news));
        List<TvChannel> channels = new ArrayList<>();
        // Ids and numbers match, so the history tests can fetch channel i by id and the assertions
        // can compare numbers() with plain integer ranges.
        for (int i = 1; i <= 50; i++) {
            TvChannel c = new TvChannel();
            c.id = i;
            c.number = i;
            c.name = "Channel " + i;
            c.categoryId = 10;
            channels.add(c);
        }
        repository.saveTvChannelList(channels);
    }

    @After
    public void tearDown() {
        executors.shutdownNow();
    }

    /**
     * Polls up to 300 times, each round running the tasks posted to the main looper and then
     * sleeping 10 ms so executor threads can progress, about three seconds in all; the final
     * assertTrue fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<Integer> numbers(List<TvChannel> channels) {
        return channels.stream().map(c -> c.number).collect(Collectors.toList());
    }

    @Test
    public void channelListShowsLoadingThenPagesForwardFromTheStart() throws Exception {
        IptvChannelListViewModel list = new IptvChannelListViewModel(appContext, executors, repository, new CherrySettings(app));
        list.setCategory(news);
        List<Boolean> loading = new ArrayList<>();
        // observeForever keeps every posted value, so a true seen while the first window is read
        // still counts after loading falls back to false.
        list.getLoading().observeForever(loading::add);

        list.refresh();
        await(() -> list.getPageResult().getValue() != null && Boolean.FALSE.equals(list.getLoading().getValue()));
        assertTrue("the list reports loading while the first window is read", loading.contains(true));
        ListUpdate<TvChannel> first = list.getPageResult().getValue();
        // The first window is channels 1 to 20, so this list reads 20 rows per page.
        assertEquals(IntStream.rangeClosed(1, 20).boxed().collect(Collectors.toList()), numbers(first.getItems()));

        list.loadNext();
        // Comparing by reference waits for a new ListUpdate rather than the one already posted.
        await(() -> list.getPageResult().getValue() != first && Boolean.FALSE.equals(list.getLoading().getValue()));
        ListUpdate<TvChannel> next = list.getPageResult().getValue();
        assertEquals(IntStream.rangeClosed(1, 40).boxed().collect(Collectors.toList()), numbers(next.getItems()));
        // The update holds all 40 rows, while its first change describes only the new page: an Add
        // starting at index 20 with count 20, right after rows 0 to 19.
        ListChange added = next.getChanges().get(0);
        assertEquals(ChangeType.Add, added.getType());
        assertEquals(20, added.getStart());
        assertEquals(20, added.getCount());
    }

    @Test
    public void historyLoadsKeepEarlierPagesInFrontWithoutRepeats() throws Exception {
        // Channel i is saved as playing with a server time offset of i * 1000 ms; the history is
        // expected newest first, 20 down to 1.
        for (int i = 1; i <= 20; i++) {
            appContext.setServerTimeOffset(i * 1000L);
            repository.saveTvChannelPlaying(repository.getChannelById(i), true);
        }
        ChannelHistoryStore history = new ChannelHistoryStore(executors, repository);
        history.load();
        // The first load yields 14 entries and the second brings the total to 20, so the last 6
        // land after the first 14 and none repeats; a null loading state counts as idle here.
        await(() -> history.getData().getValue().size() == 14 && !Boolean.TRUE.equals(history.getLoadingState().getValue()));
        history.load();
        await(() -> history.getData().getValue().size() == 20 && !Boolean.TRUE.equals(history.getLoadingState().getValue()));
        assertEquals(IntStream.iterate(20, n -> n - 1).limit(20).boxed().collect(Collectors.toList()),
                numbers(history.getData().getValue()));
    }

    @Test
    public void oneRunOverSeveralPagesPostsEveryPageOnce() throws Exception {
        List<List<Integer>> posted = new ArrayList<>();
        for (boolean accumulate : new boolean[]{true, false}) {
            List<Integer> received = new ArrayList<>();
            // A direct executor runs fetchPage on the test thread inside load(), leaving only the
            // posts to the main looper, which one idle() delivers.
            PagedLoader<Integer> seasons = new PagedLoader<>(MoreExecutors.newDirectExecutorService()) {
                {
                    maxPage = 50;
                    pageSize = 3;
                    this.accumulate = accumulate;
                }

                // With pageSize 3 and the cap of 8, pages 0, 1 and 2 give [0, 1, 2], [3, 4, 5] and
                // [6, 7]; page 3 is range(9, 8), which is empty, long before maxPage 50.
                @Override
                protected List<Integer> fetchPage(int page, int pageSize) {
                    // immutable, as a repository may return
                    return IntStream.range(page * pageSize, Math.min(8, (page + 1) * pageSize)).boxed()
                            .collect(Collectors.toUnmodifiableList());
                }
            };
            // Every posted page lands here, so received matching the final data shows no page was
            // posted twice or dropped, whether pages accumulate or not.
            seasons.setSuccessCallback(received::addAll);
            seasons.load();
            shadowOf(Looper.getMainLooper()).idle();
            posted.add(seasons.getData().getValue());
            assertEquals(seasons.getData().getValue(), received);
            assertFalse(seasons.getLoadingState().getValue());
        }
        List<Integer> all = IntStream.range(0, 8).boxed().collect(Collectors.toList());
        assertEquals(all, posted.get(0));
        assertEquals(all, posted.get(1));
    }

    @Test
    public void twoLoadsBeforeTheLooperRunsFetchTheFirstPageOnce() throws Exception {
        for (int i = 1; i <= 20; i++) {
            appContext.setServerTimeOffset(i * 1000L);
            repository.saveTvChannelPlaying(repository.getChannelById(i), true);
        }
        // the first page is still being read when the second load() comes (a key held down)
        CountDownLatch read = new CountDownLatch(1);
        // Synchronized because fetchPage runs on a disk IO thread while the test thread reads the
        // list.
        List<Integer> fetched = Collections.synchronizedList(new ArrayList<>());
        // Records each requested page and blocks on the latch, so the first fetch is still in
        // progress when the second load() is called.
        ChannelHistoryStore history = new ChannelHistoryStore(executors, repository) {
            @Override
            public List<TvChannel> fetchPage(int pageIndex, int pageSize) throws ApiError {
                fetched.add(pageIndex);
                Uninterruptibles.awaitUninterruptibly(read);
                return super.fetchPage(pageIndex, pageSize);
            }
        };
        history.load();
        history.load();
        read.countDown();
        // Shutting the disk IO executor down and awaiting its termination waits out every queued
        // task; the idle then delivers what those tasks posted.
        executors.getDiskIOExecutor().shutdown();
        assertTrue(executors.getDiskIOExecutor().awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // Only page 0 was read: the second load() made while the first was still running fetched
        // nothing, and the data holds the first 14 entries, 20 down to 7.
        assertEquals(List.of(0), fetched);
        assertEquals(IntStream.iterate(20, n -> n - 1).limit(14).boxed().collect(Collectors.toList()),
                numbers(history.getData().getValue()));
    }
}
