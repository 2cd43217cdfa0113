/*
 * Robolectric tests for browsing the video-on-demand catalogue through VodMainViewModel and
 * searching it through VodSearchVieModel, against the portal in standIns. The helpers build on
 * each other: catalogue logs in and loads the Movie categories, select and shown wait on the view
 * model's loading, vods and empty LiveData, choose runs a filter dialog through its
 * EpgOffsetResult, and names turns the results into comparable lists. Several tests replace a view
 * model's private navigator, repository or executors with a java.lang.reflect.Proxy that delegates
 * to the original, so they can accept confirmations, hold back one repository answer, or make a
 * page fail. The assertions compare item names, so they rest on the catalogue the portal serves.
 */
package com.belmetra.apps.cherry.module.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.vod.view.VodMainActivity;
import com.belmetra.apps.cherry.module.vod.view.VodSearchActivity;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodMainViewModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSearchVieModel;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.webapi.httpclient.HttpIOError;
import com.belmetra.testing.Program;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.Uninterruptibles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** Browsing by category (favourites, history), the Stalker filters and sort, the search. */
@RunWith(RobolectricTestRunner.class)
public class VodBrowseJobTest extends VodJobTestBase {
    /**
     * A null list stays null so the empty page can be asserted. Any item that is not a Vod is cast
     * to VodCategory, so a list of another type fails with ClassCastException.
     */
    private static List<String> names(List<? extends Object> items) {
        return items == null ? null : items.stream()
                .map(o -> o instanceof Vod ? ((Vod) o).name : ((VodCategory) o).name).collect(Collectors.toList());
    }

    /** The main screen's view model, its account logged in, the Movie catalogue loaded. */
    private static VodMainViewModel catalogue(Protocol protocol) throws Exception {
        // The view model is the one VodMainActivity would get, logged into the given protocol
        // before the Movie catalogue is requested.
        VodMainViewModel vodMain = Program.viewModel(VodMainActivity.class, VodMainViewModel.class);
        Program.login(Program.field(vodMain, "repository"), standIns.portal, protocol);
        vodMain.loadVodType(VodType.Movie);
        // The categories LiveData stays null until loadVodType has finished, so its first non-null
        // value marks the catalogue as ready.
        Program.await(() -> vodMain.getCategories().getValue() != null);
        return vodMain;
    }

    private static List<String> select(VodMainViewModel vodMain, int category) throws InterruptedException {
        // The argument is a position in the categories list, for example 0 All, 1 Favorite, 2
        // History and 3 Drama for the Xtream catalogue.
        vodMain.selectCategory(category);
        return shown(vodMain);
    }

    /** The items shown once the grid has loaded; null for the empty page. */
    private static List<String> shown(VodMainViewModel vodMain) throws InterruptedException {
        // The grid counts as settled once loading is false and the vods are null, non-empty, or
        // flagged empty. An empty list without the empty flag is still taken as loading.
        Program.await(() -> !vodMain.getLoading().getValue() && (vodMain.getVods().getValue() == null
                || !vodMain.getVods().getValue().isEmpty() || vodMain.getEmpty().getValue()));
        return names(vodMain.getVods().getValue());
    }

    /** The user picks the option with the label or value in the dialog the filter opened, as the dialog hands it on. */
    private static List<String> choose(VodMainViewModel vodMain, List<String> calls, Runnable open, String filter, Object option)
            throws Exception {
        // The call count is taken before opening so that the await below sees exactly the
        // navigator call that shows the dialog.
        int opened = calls.size();
        open.run();
        Program.await(() -> calls.size() > opened);
        // The view model keeps each filter's options in a field of the same name, which the dialog
        // would receive.
        @SuppressWarnings("unchecked") EpgOffsetResult<Object> options = Program.field(vodMain, filter);
        for (int i = 0; i < options.getItems().size(); i++) {
            // A match on either the shown text or the value is accepted. If several items match,
            // the last one wins, and if none match, the previous selection stays.
            if (option.equals(options.getItems().get(i).getText()) || option.equals(options.getItems().get(i).getValue())) {
                options.setSelectedPosition(i);
            }
        }
        // The action is applied to the option set, as the dialog would hand back the user's
        // choice.
        options.getAction().apply(options);
        return shown(vodMain);
    }

    @Test
    public void browsesCategoriesMarksFavouritesAndClearsTheHistory() throws Exception {
        VodMainViewModel vodMain = catalogue(Protocol.Xtream);
        IRepository repository = Program.field(vodMain, "repository");
        List<String> calls = Program.recordNavigator(vodMain);
        // The recorder installed by recordNavigator, which the proxy below wraps so calls are
        // still recorded.
        ErrorAwareNavigator recording = Program.field(vodMain, "navigator");
        // the user presses OK in each confirmation
        java.lang.reflect.Field navigator = VodMainViewModel.class.getDeclaredField("navigator");
        navigator.setAccessible(true);
        // Each navigator call is first passed to the recorder, and then every Callback argument is
        // called, which accepts any confirmation at once. The args array is null for methods
        // without parameters.
        navigator.set(vodMain, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ErrorAwareNavigator.class},
                (proxy, method, args) -> {
                    Object result = method.invoke(recording, args);
                    for (Object arg : args == null ? new Object[0] : args) if (arg instanceof Callback) ((Callback) arg).call();
                    return result;
                }));
        // the Xtream catalogue is downloaded first, then its categories follow All, Favourites and History
        assertTrue(repository.getConnectedAccount().isMovieReady);
        assertEquals(List.of("All", "Favorite", "History", "Drama", "Comedy", "Documentary"), names(vodMain.getCategories().getValue()));
        // Position 3 is Drama, the first category after the three fixed ones.
        assertEquals(List.of("The Long Road", "Quiet Harbour"), select(vodMain, 3));
        assertEquals("Drama", vodMain.getCategoryName().getValue());

        Vod longRoad = vodMain.getVods().getValue().get(0);
        // The second argument is the item's grid position, which getVodPosition reports back once
        // the favourite has been saved.
        vodMain.toggleFavAsync(longRoad, 0);
        Program.await(() -> vodMain.getVodPosition().getValue() == 0);
        assertTrue(vodMain.getVods().getValue().get(0).isFav);
        vodMain.onVodClicked(longRoad);
        assertEquals("openVodDetail[" + longRoad + ", 10]", calls.get(0));

        // A history entry is stored directly for item 502, through the repository the view model
        // also reads.
        VodHistory watched = new VodHistory(); // as the player records it
        watched.vodId = 502;
        watched.vodType = VodType.Movie;
        watched.position = 60_000;
        repository.saveHistory(watched);
        assertEquals(List.of("The Long Road"), select(vodMain, 1));
        // History holds only Quiet Harbour, which means item 502 is Quiet Harbour.
        assertEquals(List.of("Quiet Harbour"), select(vodMain, 2));
        assertTrue(vodMain.getHistoryMode().getValue());

        // The confirmation goes through the proxy, whose Callback call clears the history without
        // any user input.
        vodMain.confirmClearHistoryAsync();
        // Both the stored history and the shown grid must be empty before the cleared state is
        // checked.
        Program.await(() -> repository.getVodListForHistory(VodType.Movie, 0, 10).isEmpty()
                && vodMain.getVods().getValue().isEmpty());
        assertNull(repository.getMovieLastHistory(502));
        // The second recorded call is compared by method name only, because its arguments include
        // the Callback.
        assertEquals("confirmClearWatchHistory", calls.get(1).substring(0, calls.get(1).indexOf('[')));
    }

    @Test
    public void filtersAndSortsTheStalkerCatalogue() throws Exception {
        VodMainViewModel vodMain = catalogue(Protocol.Stalker);
        List<String> calls = Program.recordNavigator(vodMain);
        // All shows four items on the Stalker portal, which also offers the genre and sort
        // filters.
        assertEquals(4, select(vodMain, 0).size());
        assertTrue(vodMain.getGenreVisible().getValue() && vodMain.getSortVisible().getValue());

        assertEquals(List.of("The Long Road", "Quiet Harbour"), choose(vodMain, calls, vodMain::loadGenreFilter, "genreFilter", "Drama"));
        assertEquals("Genre: Drama", vodMain.getGenreLabel().getValue());
        // Sorting by name moves Quiet Harbour ahead of The Long Road, while the Drama genre stays
        // applied.
        assertEquals(List.of("Quiet Harbour", "The Long Road"), choose(vodMain, calls, vodMain::loadSortFilter, "sortFilter", VodSortedType.Name));
        // The year is combined with genre and sort, which narrows the list to one item.
        assertEquals(List.of("The Long Road"), choose(vodMain, calls, vodMain::loadYearFilter, "yearFilter", "2019"));
        // No item starts with B, so shown returns null for the empty page.
        assertNull(choose(vodMain, calls, vodMain::loadFirstLetterFilter, "firstLetterFilter", "B"));
        assertTrue(vodMain.getEmpty().getValue());
        // Each of the four choose calls opened its own dialog through openFragment.
        assertEquals(4, calls.stream().filter(c -> c.startsWith("openFragment[")).count());
        for (String filter : List.of("genreFilter", "yearFilter", "firstLetterFilter")) { // "All" heads each, once
            EpgOffsetResult<?> options = Program.field(vodMain, filter);
            // Each of these filters lists exactly one "All" entry, whose value is either "" or
            // "*".
            assertEquals(filter, 1, options.getItems().stream().filter(o -> "".equals(o.getValue()) || "*".equals(o.getValue())).count());
        }
    }

    @Test
    public void searchesTheCatalogue() throws Exception {
        VodSearchVieModel search = Program.viewModel(VodSearchActivity.class, VodSearchVieModel.class);
        Program.login(Program.field(search, "repository"), standIns.portal, Protocol.Stalker);
        // The search needs a category, and ALL's id searches the whole catalogue.
        VodCategory all = new VodCategory(); // as the main screen and the detail's cast hand it on
        all.id = SpecialVodCategoryId.ALL.getId();
        search.setVodType(VodType.Movie);
        search.setCategory(all);
        search.setQuery("road");
        // setQuery updates the query LiveData through the looper, so submitQuery waits until it
        // shows a value.
        Program.await(() -> search.getQueryLive().getValue() != null);
        search.submitQuery();
        Program.await(() -> search.getResultsLive().getValue() != null && !search.getResultsLive().getValue().isEmpty());
        assertEquals(List.of("The Long Road"), names(search.getResultsLive().getValue()));

        // a new query replaces the results, also when the portal answers before the main thread runs again
        search.setQuery("day");
        Program.await(() -> "day".equals(search.getQueryLive().getValue()));
        search.submitQuery();
        ((java.util.concurrent.Future<?>) Program.field(search, "searchFuture")).get(20, java.util.concurrent.TimeUnit.SECONDS);
        Program.await(() -> search.getResultsLive().getValue() != null && names(search.getResultsLive().getValue()).contains("Big Day Out"));
        assertEquals(List.of("Big Day Out"), names(search.getResultsLive().getValue()));
    }

    @Test
    public void aQuerySentWhileTheLastOneRunsShowsOnlyItsOwnResults() throws Exception {
        VodSearchVieModel search = Program.viewModel(VodSearchActivity.class, VodSearchVieModel.class);
        IRepository repository = Program.field(search, "repository");
        IAppExecutors executors = Program.field(search, "executors");
        Program.login(repository, standIns.portal, Protocol.Stalker);
        // the portal has answered "road", but the list is handed on only after the next query is sent;
        // the searches run one after the other, so the test knows when both have ended
        CountDownLatch answered = new CountDownLatch(1);
        CountDownLatch handOn = new CountDownLatch(1);
        // The proxy forwards every repository call, but a call whose arguments include "road"
        // signals answered and then blocks until handOn opens. This keeps the first search's list
        // from arriving until the second query has been sent.
        replace(search, "repository", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IRepository.class},
                (proxy, method, args) -> {
                    Object result = method.invoke(repository, args);
                    if (args != null && Arrays.asList(args).contains("road")) {
                        answered.countDown();
                        Uninterruptibles.awaitUninterruptibly(handOn);
                    }
                    return result;
                }));
        // A single thread runs the searches in order, so a task submitted after both can only
        // finish once both have ended.
        ListeningExecutorService searches = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
        replace(search, "executors", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IAppExecutors.class},
                (proxy, method, args) -> "getNormalExecutor".equals(method.getName()) ? searches : method.invoke(executors, args)));
        VodCategory all = new VodCategory();
        all.id = SpecialVodCategoryId.ALL.getId();
        search.setVodType(VodType.Movie);
        search.setCategory(all);
        search.setQuery("road");
        Program.await(() -> search.getQueryLive().getValue() != null);
        search.submitQuery();
        // The first search has its answer but is held before handing it on.
        assertTrue(answered.await(20, TimeUnit.SECONDS));

        search.setQuery("day");
        Program.await(() -> "day".equals(search.getQueryLive().getValue()));
        search.submitQuery();
        // Releasing the first search only after "day" is submitted is what makes its list arrive
        // late.
        handOn.countDown();
        // An empty task queued behind both searches, whose completion shows that both have ended.
        searches.submit(() -> { }).get(20, TimeUnit.SECONDS);
        searches.shutdown();
        Program.await(() -> search.getResultsLive().getValue() != null && !search.getResultsLive().getValue().isEmpty());
        // The late "road" answer must not appear, so only the second query's item may be shown.
        assertEquals(List.of("Big Day Out"), names(search.getResultsLive().getValue()));
    }

    private static void replace(Object owner, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass would throw NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @Test
    public void filtersResetWithTheCategoryHideOnFavouritesAndPagingStopsAtTheEnd() throws Exception {
        VodMainViewModel vodMain = catalogue(Protocol.Stalker);
        List<String> calls = Program.recordNavigator(vodMain);
        select(vodMain, 0);
        // On All, the Comedy genre leaves a single item.
        assertEquals(List.of("Big Day Out"), choose(vodMain, calls, vodMain::loadGenreFilter, "genreFilter", "Comedy"));
        // another category starts unfiltered
        assertEquals(List.of("The Long Road", "Quiet Harbour"), select(vodMain, 3));
        // Switching category resets the genre label to All.
        assertEquals("Genre: All", vodMain.getGenreLabel().getValue());
        // past the last page nothing more is asked and the list stays
        vodMain.retryLoad();
        assertEquals(List.of("The Long Road", "Quiet Harbour"), shown(vodMain));
        // The second retry, past the last page, starts no load at all.
        vodMain.retryLoad();
        assertFalse(vodMain.getLoading().getValue());
        // favourites and history are the box's own lists: no portal filters
        assertNull(select(vodMain, 1));
        assertTrue(vodMain.getEmpty().getValue());
        assertFalse(vodMain.getAbcVisible().getValue() || vodMain.getGenreVisible().getValue() || vodMain.getSortVisible().getValue());
    }

    @Test
    public void aPageThePortalFailsToSendIsReported() throws Exception {
        VodMainViewModel vodMain = catalogue(Protocol.Stalker);
        List<String> calls = Program.recordNavigator(vodMain);
        IRepository repository = Program.field(vodMain, "repository");
        // the portal stops answering: its catalogue page fails as the HTTP client reports that
        replace(vodMain, "repository", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IRepository.class},
                (proxy, method, args) -> {
                    // Only getVodList fails, with the same HttpIOError the HTTP client raises for
                    // a refused connection, and every other call reaches the real repository.
                    if (method.getName().equals("getVodList")) throw new HttpIOError(new IOException("connection refused"));
                    return method.invoke(repository, args);
                }));
        vodMain.selectCategory(3);
        // The failure reaches the navigator asynchronously, so the test waits for the first call.
        Program.await(() -> !calls.isEmpty());
        assertEquals(List.of("showErrorCode[" + com.belmetra.apps.cherry.R.string.error_failure_to_load_data + "]"), calls);
    }

    @Test
    public void searchesFavouritesAndHistoryByNameAndRefusesAnUnknownCategory() throws Exception {
        VodSearchVieModel search = Program.viewModel(VodSearchActivity.class, VodSearchVieModel.class);
        IRepository repository = Program.field(search, "repository");
        Program.login(repository, standIns.portal, Protocol.Xtream);
        List<String> calls = Program.recordNavigator(search);
        repository.downloadVodList(VodType.Movie);
        for (Vod vod : repository.getVodList(VodType.Movie, "*", "", "", "", "", VodSortedType.AddTime, false, 0)) {
            // Every Movie item except 504 is marked as a favourite, so the favourites search has
            // some items that match and one that does not.
            if (vod.id != 504) repository.switchVodFav(vod);
        }
        VodCategory category = new VodCategory();
        category.id = SpecialVodCategoryId.Fav.getId();
        search.setCategory(category);
        search.submitQuery();
        // Submitting before any query is set searches nothing and only raises the empty flag.
        Program.await(() -> Boolean.TRUE.equals(search.getEmptyLive().getValue())); // no query, nothing searched
        search.setQuery("o");
        Program.await(() -> search.getQueryLive().getValue() != null);
        search.submitQuery();
        Program.await(() -> !search.getLoadingLive().getValue() && search.getResultsLive().getValue() != null
                && !search.getResultsLive().getValue().isEmpty());
        // Three favourites contain "o", and Ocean Deep is not one of them.
        assertEquals(3, search.getResultsLive().getValue().size());
        assertFalse(names(search.getResultsLive().getValue()).contains("Ocean Deep"));

        category.id = SpecialVodCategoryId.History.getId();
        // The category object is the one the view model already holds, so changing its id switches
        // the next search to History.
        search.submitQuery();
        Program.await(() -> Boolean.TRUE.equals(search.getEmptyLive().getValue()));
        // History is empty, so the search ends flagged empty with no result list at all.
        assertNull(search.getResultsLive().getValue());

        // Id 0 belongs to none of the special categories used here, and the search reports a load
        // failure for it.
        category.id = 0;
        search.submitQuery();
        Program.await(() -> !calls.isEmpty());
        assertEquals(List.of("showErrorCode[" + com.belmetra.apps.cherry.R.string.error_failure_to_load_data + "]"), calls);
    }
}
