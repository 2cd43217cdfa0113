/*
 * Exercises LocalRepository directly against its database, with no portal involved. setUp creates
 * one connected Xtream account and saves three categories under it: 10 News, 20 Hidden with isShow
 * false, and 30 Adult. It also saves five channels: 1 Cnn number 3 and 2 bbc number 1 in category
 * 10, 3 Arte number 2 in 20, 4 Zdf number 12 in 30, and 5 Radio One number 120, a radio channel in
 * category 0. tearDown closes store.db. Most expected lists below follow from these ids, numbers
 * and names.
 */
package com.belmetra.lib.commons.cherry.api.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategoryItem;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LocalRepositoryTest {
    private LocalRepository store;
    private Account account;
    private TvCategory news;
    private TvCategory all;

    @Before
    public void setUp() {
        store = new LocalRepository(RuntimeEnvironment.getApplication(), new AppContext("test"), null);
        // The categories and channels saved next belong to this connected account; the first test
        // shows that switching the connected account hides them.
        account = connectedAccount("portal");
        news = category(10, "News", 1, false, false);
        TvCategory hidden = category(20, "Hidden", 2, false, false);
        hidden.isShow = false;
        TvCategory adult = category(30, "Adult", 3, true, false);
        store.saveTvCategoryList(Arrays.asList(news, hidden, adult));
        // Category 20 is written a second time through forceSaveTvCategoryList, and the panel
        // check below expects it to be left out.
        store.forceSaveTvCategoryList(Collections.singletonList(hidden));
        store.saveTvChannelList(Arrays.asList(
                channel(1, 3, "Cnn", 10), channel(2, 1, "bbc", 10), channel(3, 2, "Arte", 20),
                channel(4, 12, "Zdf", 30), channel(5, 120, "Radio One", 0)));
        all = TvCategory.createAllCategory(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        store.db.close();
    }

    private Account connectedAccount(String name) {
        Account a = new Account();
        a.protocol = Protocol.Xtream;
        a.nickname = name;
        a.isConnected = true;
        store.create(a);
        return a;
    }

    private static TvCategory category(long id, String name, int number, boolean adult, boolean radio) {
        TvCategory c = new TvCategory();
        c.id = id;
        c.name = name;
        c.number = number;
        c.isAdult = adult;
        c.isRadio = radio;
        return c;
    }

    private static TvChannel channel(long id, int number, String name, long categoryId) {
        TvChannel c = new TvChannel();
        c.id = id;
        c.number = number;
        c.name = name;
        c.categoryId = categoryId;
        // Only names starting with Radio mark a radio channel, so channel 5 is the only one.
        c.isRadio = name.startsWith("Radio");
        return c;
    }

    /**
     * Keeps the result order, so assertions on it also check ordering.
     */
    private static List<Long> ids(List<TvChannel> channels) {
        return channels.stream().map(c -> c.id).collect(Collectors.toList());
    }

    @Test
    public void accountsKeepTheirIdsStateAndData() {
        Account operator = new Account();
        operator.id = 0L;
        operator.protocol = Protocol.Stalker;
        // An explicit id is kept even when it is 0, and with the account from setUp the count is
        // 2.
        assertEquals(Long.valueOf(0L), store.create(operator));
        assertEquals(Protocol.Stalker, store.getAccount(0L).protocol);
        assertEquals(2, store.getAccountCount());

        assertEquals(account.id, store.getConnectedAccount().id);
        // A new account starts Idle until setLoginState changes it.
        assertEquals(AccountLoginState.Idle, store.getConnectedAccountLoginState());
        store.setLoginState(account, AccountLoginState.Done);
        assertEquals(AccountLoginState.Done, store.getConnectedAccountLoginState());

        // Switching accounts shows the other account's data only, and deleting one removes its data.
        account.isConnected = false;
        store.update(account);
        operator.isConnected = true;
        store.update(operator);
        // Login state and channels belong to each account: with the operator connected the state
        // is Idle and no channels show.
        assertEquals(AccountLoginState.Idle, store.getConnectedAccountLoginState());
        assertEquals(0, store.getTvChannelTotal(all, false));
        store.delete(operator);
        account.isConnected = true;
        store.update(account);
        // Back on the first account, its four non-radio channels show again.
        assertEquals(4, store.getTvChannelTotal(all, false));
        store.delete(account);
        // Deleting the connected account leaves no account connected.
        assertNull(store.getConnectedAccount());
        assertEquals(0, store.getAccountList().size());
    }

    @Test
    public void channelListsPageOrderSearchAndWrapAround() {
        // Default order is by channel number, 1, 2, 3, 12, which gives 2, 3, 1, 4. Radio channel 5
        // is left out, while channel 3 of the hidden category and channel 4 of the adult category
        // stay.
        assertEquals(Arrays.asList(2L, 3L, 1L, 4L), ids(store.getTvChannelList(all, IptvChannelOrder.Default, false, false, 0, 10)));
        // Name order ignores case: Arte, bbc, Cnn, Zdf.
        assertEquals(Arrays.asList(3L, 2L, 1L, 4L), ids(store.getTvChannelList(all, IptvChannelOrder.Name, false, false, 0, 10)));
        // Offset 1 with count 2 takes the second and third channels of the default order.
        assertEquals(Arrays.asList(3L, 1L), ids(store.getTvChannelList(all, IptvChannelOrder.Default, false, false, 1, 2)));
        assertEquals(Arrays.asList(2L, 1L), ids(store.getTvChannelList(news, IptvChannelOrder.Default, false, false, 0, 10)));
        assertEquals(1, store.getTvChannelTotal(TvCategory.createRadioAllCategory(RuntimeEnvironment.getApplication()), false));

        // Positions start at 0, so channel 1, third by default, sits at 2; a channel outside the
        // category gives -1.
        assertEquals(2, store.getTvChannelPosition(all, store.getChannelById(1), IptvChannelOrder.Default, false));
        assertEquals(-1, store.getTvChannelPosition(news, store.getChannelById(4), IptvChannelOrder.Default, false));
        // With the fourth argument true, position 0 yields channel 4, the last by default. With
        // false it yields channel 2, and position 4, one past the last of four, yields null.
        assertEquals(4L, store.getChannelByPosition(all, IptvChannelOrder.Default, false, true, 0).id);
        assertEquals(2L, store.getChannelByPosition(all, IptvChannelOrder.Default, false, false, 0).id);
        assertNull(store.getChannelByPosition(all, IptvChannelOrder.Default, false, false, 4));

        // Patterns arrive with % wildcards from the caller and match regardless of case: %c% finds
        // Cnn and bbc, and %n% finds only Cnn.
        assertEquals(Arrays.asList(2L, 1L), ids(store.getTvChannelListByName(all, "%c%", 0, 10)));
        assertEquals(Arrays.asList(1L), ids(store.getTvChannelListByName(all, "%n%", 0, 10)));
        assertEquals(1, store.getTvChannelTotalByName(news, "%N%"));
        // 3% matches only channel 1; 12% matches channel 4 but not radio channel 5 with number
        // 120.
        assertEquals(Arrays.asList(1L), ids(store.getTvChannelListByNumber(all, "3%", 0, 10)));
        assertEquals(1, store.getTvChannelTotalByNumber(all, "12%"));

        // Without hidden or adult entries the panel holds only the All entry and category 10; with
        // both flags true it holds 4 entries.
        List<TvCategory> panel = store.getAllTvCategoryList(IptvChannelType.Iptv, false, false);
        assertEquals(Arrays.asList((long) IptvCategoryType.ALL.getId(), 10L),
                panel.stream().map(c -> c.id).collect(Collectors.toList()));
        assertEquals(4, store.getAllTvCategoryList(IptvChannelType.Iptv, true, true).size());
    }

    @Test
    public void userMarksPlayingAndHistorySurviveARefresh() {
        TvChannel cnn = store.getChannelById(1);
        cnn.isLocked = true;
        cnn.audio = 2;
        cnn.aspectRatio = "Ratio_16_9";
        // The user marks set here are what the refresh below must keep.
        store.saveTvChannel(cnn);
        store.saveTvChannelPlaying(store.getChannelById(2), true);
        // Marking channel 1 as playing clears the mark on channel 2, as checked below.
        store.saveTvChannelPlaying(cnn, true);
        store.updatePlayingChannelWatchTime(1, 10000L);

        TvChannel refreshed = channel(1, 3, "CNN International", 10);
        // A refresh replaces the name but keeps the lock, the audio track and the aspect ratio.
        store.saveTvChannelList(Collections.singletonList(refreshed));
        TvChannel stored = store.getChannelById(1);
        assertEquals("CNN International", stored.name);
        assertTrue(stored.isLocked);
        assertEquals(2, stored.audio);
        assertEquals("Ratio_16_9", stored.aspectRatio);

        assertEquals(1L, store.getPlayingChannel(all).id);
        // Channel 1 is in category 10, so a filter on category 20 finds no playing channel.
        assertNull(store.getPlayingChannel(category(20, "Hidden", 2, false, false)));
        assertFalse(store.getChannelById(2).isPlaying);
        // History lists the most recently played channel first: channel 1, then channel 2.
        assertEquals(Arrays.asList(1L, 2L), ids(store.getHistoryChannelList(IptvChannelType.Iptv, 0, 10)));
        assertEquals(Arrays.asList(1L), ids(store.getHistoryChannelList(IptvChannelType.Iptv, 0, 1)));
        // The first channel for all is the one with the lowest number, channel 2.
        assertEquals(2L, store.getFirstChannelForAll(IptvChannelType.Iptv, IptvChannelOrder.Default, false).id);
        store.clearIptvHistory(IptvChannelType.Iptv);
        assertTrue(store.getHistoryChannelList(IptvChannelType.Iptv, 0, 10).isEmpty());
    }

    @Test
    public void favouriteGroupsNumberTheirChannelsAndMarkFavourites() {
        TvCategory group = new TvCategory();
        group.id = IptvCategoryType.Group.getId() - 11;
        group.name = "Mine";
        group.number = (int) Math.abs(group.id);
        group.type = IptvCategoryType.Group.getId();
        store.saveTvCategory(group);
        List<TvCategoryItem> items = new ArrayList<>();
        for (long channelId : new long[]{4, 1}) {
            TvCategoryItem item = new TvCategoryItem();
            item.groupId = group.id;
            item.channelId = channelId;
            // Items are saved only after the loop, so getGroupItemLastNumber gives 0 throughout
            // it, and items.size() spaces the numbers: channel 4 gets 0 + 1 + 0 = 1 and channel 1
            // gets 0 + 1 + 1 = 2.
            item.number = store.getGroupItemLastNumber(group) + 1 + items.size();
            items.add(item);
        }
        store.saveTvCategoryItemList(items);
        store.updateTvChannelFav(Arrays.asList(4L, 1L), true);

        List<TvChannel> inGroup = store.getTvChannelList(group, IptvChannelOrder.User, false, false, 0, 10);
        assertEquals(Arrays.asList(4L, 1L), ids(inGroup));
        // categoryNumber carries the item's number within the group.
        assertEquals(Arrays.asList(1, 2), inGroup.stream().map(c -> c.categoryNumber).collect(Collectors.toList()));
        assertEquals(2, store.getGroupItemLastNumber(group));
        assertEquals(Arrays.asList(group.id), store.getTvCategoryIdFromGroupItem(store.getChannelById(4)));
        assertEquals(Arrays.asList(4L, 1L), ids(store.getTvChannelListByCategoryItem(group, 300)));
        // Favourites only, in default order: channel 1 with number 3 comes before channel 4 with
        // number 12.
        assertEquals(Arrays.asList(1L, 4L), ids(store.getTvChannelList(all, IptvChannelOrder.Default, true, false, 0, 10)));
        assertEquals(group.id, store.getTvCategoryList(IptvChannelType.Iptv, IptvCategoryType.Group, false).get(0).id);

        TvCategoryItem first = store.getTvCategoryItem(group, store.getChannelById(4));
        // Renumbering channel 4's item to 3 moves it after channel 1's item 2 in user order.
        first.number = 3;
        store.updateTvCategoryItem(first);
        assertEquals(Arrays.asList(1L, 4L), ids(store.getTvChannelList(group, IptvChannelOrder.User, false, false, 0, 10)));

        store.removeTvCategoryItem(group, store.getChannelById(1));
        // Channel 1 has no items left, so it loses its favourite mark; channel 4 is still in the
        // group and keeps it.
        store.setChannelFavToFalseIfEmpty(Arrays.asList(1L, 4L));
        assertEquals(0, store.getTvCategoryItemCount(store.getChannelById(1)));
        assertFalse(store.getChannelById(1).isFav);
        assertTrue(store.getChannelById(4).isFav);
        store.removeTvCategory(group);
        // Removing the group also removes its items.
        assertEquals(0, store.getTvCategoryItemCount(store.getChannelById(4)));
    }

    @Test
    public void epgIsFoundByTimeAndWindow() {
        long hour = 3600_000L;
        List<TvEpg> epgs = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            TvEpg epg = new TvEpg();
            epg.channelId = 1;
            epg.id = "e" + i;
            epg.title = "Show " + i;
            // Programme i runs from hour i to hour i + 1 on channel 1, giving e0 to e4.
            epg.start = i * hour;
            epg.stop = (i + 1) * hour;
            epgs.add(epg);
        }
        store.saveTvEpg(epgs);
        store.saveTvEpg(epgs.subList(0, 1));
        TvChannel cnn = store.getChannelById(1);
        // 2 * hour + 5 falls in e2's hour; 9 hours is past the last stop, so no programme is
        // found.
        assertEquals("e2", store.getEpg(cnn, 2 * hour + 5).id);
        assertNull(store.getEpg(cnn, 9 * hour));
        // From hour + 1 the list starts with e1, which is running at that time, and the int 2
        // limits it to two programmes.
        assertEquals(Arrays.asList("e1", "e2"), store.getEpgList(cnn, hour + 1, 2).stream().map(e -> e.id).collect(Collectors.toList()));
        // With 3 * hour the result is again e1 and e2, because e3 starts exactly at 3 * hour and
        // is not included.
        assertEquals(Arrays.asList("e1", "e2"), store.getEpgList(cnn, hour + 1, 3 * hour).stream().map(e -> e.id).collect(Collectors.toList()));
        store.removeAllEpg();
        assertTrue(store.getEpgList(cnn, 0, 10).isEmpty());
    }

    @Test
    public void vodFavouritesHistoryAndCategories() {
        VodCategory shown = new VodCategory();
        shown.id = 1;
        shown.vodType = VodType.Movie;
        shown.name = "Action";
        VodCategory adult = new VodCategory();
        adult.id = 2;
        adult.vodType = VodType.Movie;
        adult.isAdult = true;
        store.saveVodCategoryList(Arrays.asList(shown, adult));
        // Without adult entries only Action is listed; with both flags true the adult category is
        // listed too.
        assertEquals(1, store.getVodCategoryList(VodType.Movie, false, false).size());
        assertEquals(2, store.getVodCategoryList(VodType.Movie, true, true).size());
        assertEquals(0, store.getMovieCategoryCount(VodType.Series));

        List<Vod> vods = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Vod vod = new Vod();
            vod.id = i;
            vod.vodType = VodType.Movie;
            vod.name = "Movie " + i;
            vod.categoryId = 1;
            vods.add(vod);
        }
        store.saveVodList(vods);
        // switchVodFav toggles the mark and returns the Vod with its new state.
        assertTrue(store.switchVodFav(vods.get(0)).isFav);
        store.switchVodFav(vods.get(2));
        assertEquals(2, store.getVodListForFav(VodType.Movie, 0, 10).size());
        // The search text matches against the name, here only Movie 3.
        assertEquals(Arrays.asList(3L), store.getVodListForFav(VodType.Movie, "3", 0, 10).stream().map(v -> v.id).collect(Collectors.toList()));
        assertFalse(store.switchVodFav(vods.get(2)).isFav);
        // Recommendations for movie 1 give the other two movies, 2 and 3; the ids are sorted
        // before the comparison, so their order is not part of the check.
        assertEquals(Arrays.asList(2L, 3L), store.getVodListForRecommend(vods.get(0), 1, 5).stream().map(v -> v.id).sorted().collect(Collectors.toList()));

        for (long id : new long[]{2, 1, 2}) {
            VodHistory history = new VodHistory();
            history.vodId = id;
            history.vodType = VodType.Movie;
            history.position = id * 1000;
            // nanoTime rises with each save, so the last save, for movie 2, is the most recent.
            history.lastUpdateTime = System.nanoTime();
            store.saveHistory(history);
        }
        // Movie 2, saved twice, appears once and first; offset 1 with count 1 gives movie 1.
        assertEquals(Arrays.asList(2L, 1L), store.getVodListForHistory(VodType.Movie, 0, 10).stream().map(v -> v.id).collect(Collectors.toList()));
        assertEquals(Arrays.asList(1L), store.getVodListForHistory(VodType.Movie, 1, 1).stream().map(v -> v.id).collect(Collectors.toList()));
        // The position is id * 1000 from the last history saved for movie 2.
        assertEquals(2000L, store.getMovieLastHistory(2).position);
        Vod fresh = new Vod();
        fresh.id = 1;
        fresh.vodType = VodType.Movie;
        // refreshVod fills the favourite and history marks of a bare Vod from the store.
        store.refreshVod(fresh);
        assertTrue(fresh.isFav);
        assertTrue(fresh.isHistory);
        store.removeAllHistory(VodType.Movie);
        assertTrue(store.getVodListForHistory(VodType.Movie, 0, 10).isEmpty());
        assertNull(store.getMovieLastHistory(2));
    }

    @Test
    public void scheduleTasksConflictAndExpire() {
        long now = System.currentTimeMillis();
        // Times are relative to now: past has already ended, soon runs from 10 to 30 minutes
        // ahead, and later runs from 60 to 120 minutes ahead.
        ScheduleTask past = task(now - 7200_000L, now - 3600_000L);
        ScheduleTask soon = task(now + 600_000L, now + 1800_000L);
        ScheduleTask later = task(now + 3600_000L, now + 7200_000L);
        for (ScheduleTask t : Arrays.asList(past, soon, later)) {
            assertTrue(store.addScheduleTask(t) > 0);
        }
        // Available tasks leave out the one that has already ended.
        assertEquals(Arrays.asList(soon.id, later.id), store.getAvailableScheduleTaskList().stream().map(t -> t.id).collect(Collectors.toList()));
        // Touching ends do not overlap.
        assertEquals(Arrays.asList(soon.id), store.getConflictScheduleTaskList(now + 1000_000L, now + 3600_000L)
                .stream().map(t -> t.id).collect(Collectors.toList()));
        store.doneScheduleTask(soon);
        // A task marked done no longer conflicts.
        assertTrue(store.getConflictScheduleTaskList(now + 1000_000L, now + 3600_000L).isEmpty());
        // getScheduleTaskList(1) still counts the past and the done tasks, 3 in all, and 1 once
        // two of them are removed.
        assertEquals(3, store.getScheduleTaskList(1).size());
        store.removeScheduleTask(Arrays.asList(past, later));
        assertEquals(1, store.getScheduleTaskList(1).size());
    }

    private static ScheduleTask task(long start, long end) {
        ScheduleTask task = new ScheduleTask();
        task.channelId = 1;
        task.startTime = start;
        task.endTime = end;
        return task;
    }
}
