/*
 * Backs a video-on-demand browsing screen: it loads the category list for a VodType, pages videos
 * of the selected category into LiveData, and drives the first-letter, genre, year and sort
 * filters plus the favourite, history and adult-PIN flows. Blocking repository work runs on the
 * disk-IO or normal executor and reports back with postValue, while calls made from the UI update
 * state with setValue on the main thread. loadVodType or switchVodType must run first so vodType
 * and the categories are set; selectCategory then resets the filters and starts a load, and
 * retryLoad fetches further pages. A generation counter, bumped on each cancel, lets a late
 * category fetch drop its result, and publishVods also discards any page whose category is no
 * longer selected.
 */
package com.belmetra.apps.cherry.module.vod.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.session.AccessChecker;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.FilterType;
import com.belmetra.apps.cherry.ui.vod.sort.FilterGroup;
import com.belmetra.apps.cherry.ui.vod.sort.SortFilterGroup;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodAbc;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodGenre;
import com.belmetra.lib.commons.cherry.api.entiy.VodYear;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.stream.Collectors;

public class VodMainViewModel extends BaseViewModel {
    /**
     * Used only to resolve string resources for labels, filter options and special category names.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final AppContext appContext;
    private final IAppExecutors executors;
    private final IRepository repository;
    private final ISettings settings;
    private final ErrorAwareNavigator navigator;
    private final AccessChecker accessChecker;

    /**
     * Grid column count, read once; favourite and history pages ask for spanCount * 2 items, so 4
     * columns give pages of 8.
     */
    private final int spanCount;

    private final MutableLiveData<List<VodCategory>> categories = new MutableLiveData<>();
    /**
     * Starts as an empty list, not null, because the page loaders stop when the current value is
     * null; showEmpty is what sets it to null.
     */
    private final MutableLiveData<List<Vod>> vods = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<String> categoryName = new MutableLiveData<>();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> downloading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> empty = new MutableLiveData<>(false);
    /**
     * -1 until refreshVodAt posts the index of an item the view should rebind.
     */
    private final MutableLiveData<Integer> vodPosition = new MutableLiveData<>(-1);
    private final MutableLiveData<Boolean> filterVisible = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> historyMode = new MutableLiveData<>(false);

    private final MutableLiveData<Boolean> abcVisible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> genreVisible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> yearVisible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> sortVisible = new MutableLiveData<>(false);

    private final MutableLiveData<String> firstLetterLabel;
    private final MutableLiveData<String> genreLabel;
    private final MutableLiveData<String> yearLabel;
    private final MutableLiveData<String> sortLabel;

    /**
     * Future of the latest category fetch or Xtream download, cancelled through cancelPendingLoad;
     * favourite and history loads are not stored here.
     */
    private ListenableFuture<?> pendingLoad;
    /**
     * Volatile because worker threads read it in fetchVodPage while the main thread increments it.
     */
    private volatile int loadGeneration = 0;

    // Filters
    private FilterGroup firstLetterFilter;
    /**
     * Built on first open and then reused, so a dialog reopens at its last selection until
     * resetFilters moves it back to position 0.
     */
    private FilterGroup genreFilter;
    private FilterGroup yearFilter;
    private SortFilterGroup sortFilter;

    private VodType vodType;
    /**
     * An empty string means the criterion is not applied; the "All" filter options carry this
     * empty value.
     */
    protected String keyword = "";
    protected String firstLetter = "";
    protected String genre = "";
    protected String year = "";
    protected VodSortedType sortType = VodSortedType.AddTime;

    /**
     * Page index of the next request; it also tells the loaders whether an empty page is the
     * category's first one.
     */
    private int offset = 0;
    /**
     * -1 means no category is selected; clearVods does nothing in that state.
     */
    private int selectedIndex = -1;

    /**
     * Set once a page comes back empty and blocks retryLoad; only resetFilters clears it.
     */
    private boolean endReached = false;
    /**
     * Once a PIN is verified for any adult category or video, it stays true for the life of the
     * ViewModel and later PIN prompts are skipped.
     */
    private boolean adultUnlocked = false;

    public VodMainViewModel(Context context,
                            AppContext appContext,
                            IAppExecutors executors,
                            IRepository repository,
                            ISettings settings,
                            ErrorAwareNavigator navigator,
                            AccessChecker accessChecker) {
        this.context = context;
        this.appContext = appContext;
        this.executors = executors;
        this.repository = repository;
        this.settings = settings;
        this.navigator = navigator;
        this.accessChecker = accessChecker;
        this.spanCount = settings.getInt(SettingKeys.VodMainSpanCount);

        // Labels start at the "All" text and the AddTime sort title, the same values resetFilters
        // restores.
        firstLetterLabel = new MutableLiveData<>(formatFirstLetterLabel(context.getString(R.string.all)));
        genreLabel = new MutableLiveData<>(formatGenreLabel(context.getString(R.string.all)));
        yearLabel = new MutableLiveData<>(formatYearLabel(context.getString(R.string.all)));
        sortLabel = new MutableLiveData<>(formatSortLabel(context.getString(VodSortedType.AddTime.getTitleResId(context))));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Bumping the generation makes a fetch still running drop its result instead of posting to
        // a cleared ViewModel.
        cancelPendingLoad();
    }

    protected void runOnDiskIO(Runnable task) {
        // Runs the task on the disk-IO executor, wrapped by FutureUtil with the main-thread
        // executor given to action.
        FutureUtil.create(task, executors.getDiskIOExecutor()).action(executors.getMainThreadExecutor());
    }

    protected void handleError(Throwable throwable) {
        if (throwable instanceof CancellationException) {
            // Request was cancelled intentionally, do nothing
            return;
        }
        // Called from worker threads, so the error dialog is moved to the main thread; every
        // failure shows the same generic load-error message.
        executors.getMainThreadExecutor().execute(() -> navigator.showErrorCode(R.string.error_failure_to_load_data));
    }

    private void loadCategories() {
        // Runs off the main thread, hence postValue. The returned list is changed in place, and
        // inserting each item at index 0 in reverse gives the order ALL, Fav, History, then the
        // repository categories.
        boolean allowAdult = settings.getBoolean(SettingKeys.ShowAdult);
        List<VodCategory> list = repository.getVodCategoryList(vodType, false, allowAdult);
        list.add(0, createSpecialCategory(SpecialVodCategoryId.History));
        list.add(0, createSpecialCategory(SpecialVodCategoryId.Fav));
        list.add(0, createSpecialCategory(SpecialVodCategoryId.ALL));
        categories.postValue(list);
    }

    private void reloadCategory() {
        // Reload after a filter change: it keeps the selected category and the new filter values
        // but restarts at page 0 with an empty list.
        VodCategory vodCategory = ValueUtil.getListValue(categories, selectedIndex);
        if (vodCategory == null) return;

        cancelPendingLoad();
        resetOffset();

        categoryName.setValue(vodCategory.name);
        loading.setValue(false);
        vods.setValue(new ArrayList<>());
        loadCategoryVods(vodCategory);
    }

    private void resetOffset() {
        offset = 0;
    }

    private void cancelPendingLoad() {
        // Increment before cancelling, so a fetch already past its repository call still sees the
        // mismatch even when cancel cannot interrupt it.
        loadGeneration++;
        FutureUtil.cancel(pendingLoad);
    }

    private void fetchCategoryVods(VodCategory category) {
        fetchVodPage(category);
    }

    private void fetchVodPage(VodCategory category) {
        // Example: fetch A captures 3, the user changes a filter and the counter becomes 4; when
        // A's request returns, 3 != 4, so it returns without publishing, and its finally leaves
        // the loading flag to the newer load.
        int generation = loadGeneration;
        try {
            long catId = category.id;
            boolean showAdult = settings.getBoolean(SettingKeys.ShowAdult);
            // The repository takes the category id as a string; the ALL category is sent as its
            // identity string instead of its numeric id.
            String catId2 = "" + catId;
            if (catId == SpecialVodCategoryId.ALL.getId()) {
                catId2 = SpecialVodCategoryId.ALL.getIdentity();
            }
            // Loads one page per call and advances the page offset
            do {
                // Adult items are requested when the category itself is adult or the ShowAdult
                // setting is on.
                List<Vod> latest = repository.getVodList(vodType, catId2, keyword, firstLetter, genre, year, sortType, category.isAdult || showAdult, offset);
                if (generation != loadGeneration) return;
                // An empty page at offset 0 means the category has nothing, so the empty state is
                // shown; a later empty page only stops paging and keeps the items already shown.
                // The offset is not advanced here.
                if (ValueUtil.isListEmpty(latest)) {
                    endReached = true;
                    if (offset == 0) showEmpty();
                    return;
                }
                // The page is saved to the repository before it is shown.
                repository.saveVodList(latest);
                List<Vod> current = vods.getValue();
                // A null list means showEmpty ran, so no page is appended after it.
                if (current == null) return;
                // Copying gives LiveData a new list instance instead of changing the one observers
                // already hold.
                List<Vod> merged = new ArrayList<>(current);
                merged.addAll(latest);
                // The loop condition then increments offset; from 0 it becomes 1, and 1 <= 0
                // fails, so one page is fetched per call, e.g. a call at offset 2 requests page 2
                // and leaves offset at 3.
                publishVods(catId, merged);
            } while (++offset <= 0);
        } catch (Exception e) {
            handleError(e);
        } finally {
            // Only a fetch of the current generation clears the loading flag.
            if (generation == loadGeneration) loading.postValue(false);
        }
    }

    private void loadFavVods() {
        try {
            // Favourites page by page index with page size spanCount * 2; offset advances only
            // after a non-empty page. There is no generation check here, only publishVods' check
            // of the selected category.
            List<Vod> latest = repository.getVodListForFav(vodType, offset, spanCount * 2);
            if (ValueUtil.isListEmpty(latest)) {
                endReached = true;
                if (offset == 0) showEmpty();
                return;
            }
            List<Vod> current = vods.getValue();
            if (current == null) return;
            List<Vod> merged = new ArrayList<>(current);
            merged.addAll(latest);
            publishVods(SpecialVodCategoryId.Fav.getId(), merged);
            offset++;
        } catch (Exception e) {
            handleError(e);
        } finally {
            // Clears loading whether the page was empty, failed or was published.
            loading.postValue(false);
        }
    }

    private void loadHistoryVods() {
        try {
            // Same paging as loadFavVods, but over the watch history.
            List<Vod> latest = repository.getVodListForHistory(vodType, offset, spanCount * 2);
            if (ValueUtil.isListEmpty(latest)) {
                endReached = true;
                if (offset == 0) showEmpty();
                return;
            }
            List<Vod> current = vods.getValue();
            if (current == null) return;
            List<Vod> merged = new ArrayList<>(current);
            merged.addAll(latest);
            publishVods(SpecialVodCategoryId.History.getId(), merged);
            offset++;
        } catch (Exception e) {
            handleError(e);
        } finally {
            loading.postValue(false);
        }
    }

    private void clearHistory() {
        // Removes every history entry for the current vodType, not only the displayed ones.
        repository.removeAllHistory(vodType);
    }

    private void publishVods(long catId, List<Vod> merged) {
        // Drops the result if the user has since selected another category, e.g. favourites
        // finishing after History was chosen.
        VodCategory category = ValueUtil.getListValue(categories, selectedIndex);
        if (category == null || catId != category.id) return;
        if (ValueUtil.isListEmpty(merged)) {
            showEmpty();
            return;
        }
        vods.postValue(merged);
    }

    private void loadCategoryVods(VodCategory category) {
        cancelPendingLoad();
        // Uses setValue, so this must be called on the main thread.
        loading.setValue(true);
        empty.setValue(false);

        // Positive ids and ALL go through submitCategoryLoad and are tracked in pendingLoad; other
        // ids are special categories handled by id below.
        if (category.id > 0 || category.id == SpecialVodCategoryId.ALL.getId()) {
            pendingLoad = submitCategoryLoad(category);
        } else {
            SpecialVodCategoryId specialCatId = SpecialVodCategoryId.of(category.id);
            switch (specialCatId) {
                case Fav:
                    loadFavs();
                    break;
                case History:
                    loadHistory();
                    break;
            }
        }
    }

    protected ListenableFuture<?> submitCategoryLoad(VodCategory category) {
        // Protected so subclasses can replace how the category fetch is scheduled.
        ListenableFuture<?> future = executors.getNormalExecutor().submit(() -> fetchCategoryVods(category));
        observeFuture(future);
        return future;
    }

    protected void observeFuture(ListenableFuture<?> future) {
        FutureUtil.create(future).action(executors.getMainThreadExecutor());
    }

    private void prepareFirstLetterFilter() {
        // The repository list is changed in place: an "All" entry with an empty abcId is put at
        // index 0, matching the group's initial position 0, so choosing it clears the first-letter
        // criterion.
        if (firstLetterFilter == null) {
            List<VodAbc> all = repository.getVodAbcList(vodType);
            VodAbc vodAbc = new VodAbc();
            vodAbc.id = SpecialVodCategoryId.ALL.getId();
            vodAbc.abcId = "";
            vodAbc.vodType = vodType;
            vodAbc.name = context.getString(R.string.all);
            all.add(0, vodAbc);
            List<LabelValuePair<String>> options = all.stream()
                    .map(it -> new LabelValuePair<>(it.name, it.abcId))
                    .collect(Collectors.toList());
            firstLetterFilter = new FilterGroup(FilterType.FirstLetter, options, 0);
            // The dialog's result is routed to onFirstLetterSelected when it is dismissed.
            firstLetterFilter.setDismissCallback(this::onFirstLetterSelected);
        }
        // Opened on every call, including when the cached group is reused.
        navigator.openFragment(firstLetterFilter);
    }

    private void prepareGenreFilter() {
        // Built like the first-letter filter, with an "All" genre whose empty genresId clears the
        // genre criterion.
        if (genreFilter == null) {
            List<VodGenre> all = repository.getVodGenreList(vodType);
            VodGenre vodGenre = new VodGenre();
            vodGenre.id = SpecialVodCategoryId.ALL.getId();
            vodGenre.genresId = "";
            vodGenre.vodType = vodType;
            vodGenre.name = context.getString(R.string.all);
            all.add(0, vodGenre);
            List<LabelValuePair<String>> options = all.stream()
                    .map(it -> new LabelValuePair<>(it.name, it.genresId))
                    .collect(Collectors.toList());
            genreFilter = new FilterGroup(FilterType.Genre, options, 0);
            genreFilter.setDismissCallback(this::onGenreSelected);
        }
        navigator.openFragment(genreFilter);
    }

    private void prepareYearFilter() {
        // Built like the first-letter filter, with an "All" year whose empty yearId clears the
        // year criterion.
        if (yearFilter == null) {
            List<VodYear> all = repository.getVodYearList(vodType);
            VodYear vodYear = new VodYear();
            vodYear.id = SpecialVodCategoryId.ALL.getId();
            vodYear.yearId = "";
            vodYear.vodType = vodType;
            vodYear.name = context.getString(R.string.all);
            all.add(0, vodYear);
            List<LabelValuePair<String>> options = all.stream()
                    .map(it -> new LabelValuePair<>(it.name, it.yearId))
                    .collect(Collectors.toList());
            yearFilter = new FilterGroup(FilterType.Year, options, 0);
            yearFilter.setDismissCallback(this::onYearSelected);
        }
        navigator.openFragment(yearFilter);
    }

    private void prepareSortFilter() {
        if (sortFilter == null) {
            // One option per VodSortedType constant in declaration order, labelled with its
            // localized title and carrying the enum itself as the value.
            List<LabelValuePair<VodSortedType>> options = Arrays.asList(VodSortedType.values())
                    .stream()
                    .map(it -> new LabelValuePair<>(context.getString(it.getTitleResId(context)), it))
                    .collect(Collectors.toList());
            sortFilter = new SortFilterGroup(FilterType.SortedBy, options, 0);
            sortFilter.setDismissCallback(this::onSortSelected);
        }
        navigator.openFragment(sortFilter);
    }


    public void clearVods() {
        if (selectedIndex < 0) return;
        vods.postValue(new ArrayList<>());
    }

    private void showEmpty() {
        // A null list, not an empty one, so later page merges stop; the empty flag shows the
        // placeholder.
        vods.postValue(null);
        empty.postValue(true);
    }

    private void resetFilters() {
        // Sets every criterion back to "All" or AddTime and each cached dialog to position 0, so a
        // reopened dialog matches the new state; runs on the main thread because of setValue.
        resetOffset();
        endReached = false;
        keyword = "";
        firstLetter = "";
        genre = "";
        year = "";
        sortType = VodSortedType.AddTime;

        if (firstLetterFilter != null) firstLetterFilter.setSelectedPosition(0);
        if (genreFilter != null) genreFilter.setSelectedPosition(0);
        if (yearFilter != null) yearFilter.setSelectedPosition(0);
        if (sortFilter != null) sortFilter.setSelectedPosition(0);

        firstLetterLabel.setValue(formatFirstLetterLabel(context.getString(R.string.all)));
        genreLabel.setValue(formatGenreLabel(context.getString(R.string.all)));
        yearLabel.setValue(formatYearLabel(context.getString(R.string.all)));
        sortLabel.setValue(formatSortLabel(context.getString(VodSortedType.AddTime.getTitleResId(context))));
    }

    private void loadFavs() {
        runOnDiskIO(this::loadFavVods);
    }

    private void loadHistory() {
        runOnDiskIO(this::loadHistoryVods);
    }

    private void refreshVodAt(int position) {
        // Nothing happens when the position is outside the current list.
        Vod vod = ValueUtil.getListValue(vods, position);
        if (vod == null) return;

        repository.refreshVod(vod);
        // Re-posts the current list reference so observers are notified, and posts the position so
        // the view can rebind that one item.
        vods.postValue(vods.getValue());
        vodPosition.postValue(position);
    }

    private void clearHistoryAt() {
        // The shown list is cleared at once, while the repository delete runs on the disk-IO
        // executor.
        clearVods();
        runOnDiskIO(this::clearHistory);
    }

    private void loadAdultCategory(VodCategory category) {
        // Runs as the PIN callback, so the unlock lasts for later adult categories and videos.
        adultUnlocked = true;
        loadCategoryVods(category);
    }

    private void openAdultVod(Vod vod) {
        adultUnlocked = true;
        // A category must be selected, since its id is read here without a null check.
        navigator.openVodDetail(vod, getSelectedCategory().id);
    }

    private void toggleFavAt(Vod vod, int position) {
        // Runs on the normal executor; the item refresh is then queued on the disk-IO executor.
        repository.switchVodFav(vod);
        refreshVodAsync(position);
    }

    private void downloadVodLists(VodType vodType) {
        try {
            // Used only for the Xtream protocol. A list is downloaded when the account has not
            // marked that type ready or when the login needs updating; the ready flag is then
            // saved so later calls skip the download.
            Account account = repository.getConnectedAccount();
            switch (vodType) {
                case Movie:
                    if (!account.isMovieReady || accessChecker.shouldUpdateLogin(appContext.now())) {
                        downloading.postValue(true);
                        repository.downloadVodList(vodType);
                        account.isMovieReady = true;
                        repository.update(account);
                    }
                    break;
                case Series:
                    if (!account.isSeriesReady || accessChecker.shouldUpdateLogin(appContext.now())) {
                        downloading.postValue(true);
                        repository.downloadVodList(vodType);
                        account.isSeriesReady = true;
                        repository.update(account);
                    }
                    break;
            }
            // Categories load whether or not a download was needed, and also for types with no
            // case above.
            loadCategories();
        } catch (Exception e) {
            handleError(e);
        } finally {
            // Cleared in every case, including when no download started.
            downloading.postValue(false);
        }
    }

    public LiveData<String> getFirstLetterLabel() {
        return firstLetterLabel;
    }

    public void onFirstLetterSelected(EpgOffsetResult<String> result) {
        LabelValuePair<String> option = result.getSelectedItem();
        // Picking the value already active does nothing, e.g. "All" while firstLetter is already
        // "".
        if (firstLetter.equals(option.getValue())) return;

        firstLetter = option.getValue();
        // The label uses the option's display text while the criterion stores its value.
        firstLetterLabel.setValue(formatFirstLetterLabel(option.getText()));
        reloadCategory();
    }

    public LiveData<String> getGenreLabel() {
        return genreLabel;
    }

    public void onGenreSelected(EpgOffsetResult<String> result) {
        LabelValuePair<String> option = result.getSelectedItem();
        if (genre.equals(option.getValue())) return;

        genre = option.getValue();
        genreLabel.setValue(formatGenreLabel(option.getText()));
        reloadCategory();
    }

    public LiveData<String> getYearLabel() {
        return yearLabel;
    }

    public void onYearSelected(EpgOffsetResult<String> result) {
        LabelValuePair<String> option = result.getSelectedItem();
        if (year.equals(option.getValue())) return;

        year = option.getValue();
        yearLabel.setValue(formatYearLabel(option.getText()));
        reloadCategory();
    }

    public LiveData<String> getSortLabel() {
        return sortLabel;
    }

    public void onSortSelected(EpgOffsetResult<VodSortedType> result) {
        VodSortedType option = result.getSelectedItem().getValue();
        // The enum constants are compared by identity; an unchanged sort does not reload.
        if (sortType == option) return;

        sortType = option;
        sortLabel.setValue(formatSortLabel(context.getString(option.getTitleResId(context))));
        reloadCategory();
    }

    public LiveData<List<VodCategory>> getCategories() {
        return categories;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public LiveData<Boolean> getHistoryMode() {
        return historyMode;
   }

    public LiveData<Boolean> getAbcVisible() {
        return abcVisible;
    }

    public LiveData<Boolean> getGenreVisible() {
        return genreVisible;
    }

    public LiveData<String> getCategoryName() {
        return categoryName;
    }

    public LiveData<Boolean> getDownloading() {
        return downloading;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getEmpty() {
        return empty;
    }

    public LiveData<Boolean> getFilterVisible() {
        return filterVisible;
    }

    public LiveData<Boolean> getYearVisible() {
        return yearVisible;
    }

    public LiveData<Boolean> getSortVisible() {
        return sortVisible;
    }

    public LiveData<List<Vod>> getVods() {
        return vods;
    }

    public LiveData<Integer> getVodPosition() {
        return vodPosition;
    }

    public void switchVodType(VodType vodType) {
        // Clearing the selection means the next selectCategory call is not skipped as a repeat of
        // the old index.
        selectedIndex = -1;
        loadVodType(vodType);
    }

    public void loadVodType(VodType vodType) {
        this.vodType = vodType;
        // Xtream first downloads the lists on the normal executor, tracked as pendingLoad so a
        // cancel or onCleared can stop it; other protocols load categories from the repository on
        // the disk-IO executor.
        if (appContext.getProtocol() == Protocol.Xtream) {
            // 先下载播放列表.
            pendingLoad = executors.getNormalExecutor().submit(() -> downloadVodLists(vodType));
            observeFuture(pendingLoad);
        } else {
            runOnDiskIO(this::loadCategories);
        }
    }

    public void loadGenreFilter() {
        runOnDiskIO(this::prepareGenreFilter);
    }

    public void loadYearFilter() {
        runOnDiskIO(this::prepareYearFilter);
    }

    public void loadFirstLetterFilter() {
        runOnDiskIO(this::prepareFirstLetterFilter);
    }

    public void loadSortFilter() {
        runOnDiskIO(this::prepareSortFilter);
    }

    public void confirmClearHistoryAsync() {
        // The history is cleared only after the user confirms in the dialog.
        navigator.confirmClearWatchHistory(() -> clearHistoryAt());
    }

    public void refreshVodAsync(int position) {
        // Runs refreshVodAt on the disk-IO executor, since it calls the repository.
        FutureUtil.create(() -> refreshVodAt(position), executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());
    }

    public void toggleFavAsync(Vod vod, int position) {
        FutureUtil.create(() -> toggleFavAt(vod, position), executors.getNormalExecutor())
                .action(executors.getMainThreadExecutor());
    }

    public void openCategorySettingsAsync() {
        VodCategory category = ValueUtil.getListValue(categories, selectedIndex);
        // Does nothing when no category is selected.
        if (category == null) return;
        navigator.openVodCategory(vodType, category);
    }

    public void onVodClicked(Vod vod) {
        // Adult videos need the PIN only until adultUnlocked is set; openAdultVod sets it after a
        // correct PIN.
        if (vod.isAdult && !adultUnlocked) {
            navigator.verifyPin(() -> openAdultVod(vod));
        } else {
            navigator.openVodDetail(vod, getSelectedCategory().id);
        }
    }

    public VodCategory getSelectedCategory() {
        return ValueUtil.getListValue(categories, selectedIndex);
    }

    public void selectCategory(int position) {
        // Reselecting the same category is ignored only while it shows items; an empty or cleared
        // list is loaded again.
        if (selectedIndex == position && !ValueUtil.isListEmpty(vods)) return;

        VodCategory category = ValueUtil.getListValue(categories, position);
        if (category == null) return;

        // The index is set before the load starts because publishVods accepts only pages for the
        // selected category.
        selectedIndex = position;
        cancelPendingLoad();

        resetFilters();
        categoryName.setValue(category.name);
        loading.setValue(false);
        vods.setValue(new ArrayList<>());

        if (category.id == SpecialVodCategoryId.Fav.getId()) {
            historyMode.setValue(false);
        } else if (category.id == SpecialVodCategoryId.History.getId()) {
            historyMode.setValue(true);
        } else {
            historyMode.setValue(false);
        }

        // The four filter buttons show only on the Stalker protocol and never for the Fav or
        // History categories.
        if (appContext.getProtocol() == Protocol.Stalker && category.id != SpecialVodCategoryId.Fav.getId() && category.id != SpecialVodCategoryId.History.getId()) {
            abcVisible.setValue(true);
            genreVisible.setValue(true);
            yearVisible.setValue(true);
            sortVisible.setValue(true);
        } else {
            abcVisible.setValue(false);
            genreVisible.setValue(false);
            yearVisible.setValue(false);
            sortVisible.setValue(false);
        }

        // An adult category loads only after the PIN check, unless a PIN was already verified.
        if (category.isAdult && !adultUnlocked) {
            navigator.verifyPin(() -> loadAdultCategory(category));
        } else {
            loadCategoryVods(category);
        }
    }

    public void retryLoad() {
        // Fetches the next page at the current offset, but only while no load is running and the
        // end has not been reached.
        if (!ValueUtil.isTrue(loading) && !endReached) {
            VodCategory category = ValueUtil.getListValue(categories, selectedIndex);
            if (category == null) return;
            loadCategoryVods(category);
        }
    }

    private VodCategory createSpecialCategory(SpecialVodCategoryId categoryId) {
        VodCategory vodCategory = new VodCategory();
        vodCategory.id = categoryId.getId();
        // The id is narrowed to an int for the display number.
        vodCategory.number = (int) vodCategory.id;
        // Name and alias both get the same localized title.
        vodCategory.name = vodCategory.alias = context.getString(categoryId.getTitleResId(context));
        vodCategory.vodType = vodType;
        return vodCategory;
    }

    private String formatFirstLetterLabel(String value) {
        // Builds "prefix: value" from a resource prefix, e.g. the value "All" gives the
        // first-letter prefix, a colon and a space, then "All".
        return context.getString(R.string.first_letter) + ": " + value;
    }

    private String formatGenreLabel(String value) {
        return context.getString(R.string.genre) + ": " + value;
    }

    private String formatYearLabel(String value) {
        return context.getString(R.string.year) + ": " + value;
    }

    private String formatSortLabel(String value) {
        return context.getString(R.string.sorted) + ": " + value;
    }
}
