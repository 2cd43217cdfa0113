/*
 * Runs a paged VOD search within one category. submitQuery resets the state and starts the first
 * fetch, and loadNextPage fetches further pages until an empty page marks the search exhausted.
 * Each fetch runs on the normal executor, picks a repository call by category id, and appends its
 * page to resultsLive on the main thread. A generation counter, raised on every cancel, lets a
 * stale fetch drop its page and leave the loading flag alone. setCategory must be called before
 * any search because fetchPage reads the category.
 */
package com.belmetra.apps.cherry.module.vod.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.ArrayList;
import java.util.List;

public class VodSearchVieModel extends BaseViewModel {

    private final MutableLiveData<Boolean> loadingLive = new MutableLiveData<>(false);
    private final MutableLiveData<List<Vod>> resultsLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emptyLive = new MutableLiveData<>(false);
    private final MutableLiveData<String> queryLive = new MutableLiveData<>();
    /**
     * Navigator used only to show error codes.
     */
    private final ErrorAwareNavigator settings;
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final IAppExecutors executors;
    private final IRepository repository;
    private ListenableFuture<?> searchFuture;
    /**
     * Read on the worker thread and raised by cancelSearch. volatile makes a fetch see the new
     * value.
     */
    private volatile int searchGeneration = 0;
    private VodCategory category;
    private VodType vodType = VodType.Movie;
    /**
     * Zero-based page index. It is raised on the main thread only after a non-empty page has been
     * appended.
     */
    private int page = 0;
    /**
     * Set when a fetch returns no rows. Cleared only by resetSearch.
     */
    private boolean exhausted = false;

    public VodSearchVieModel(Context context, IAppExecutors executors, IRepository repository, ErrorAwareNavigator settings) {
        this.context = context;
        this.executors = executors;
        this.repository = repository;
        this.settings = settings;
    }

    private void cancelSearch() {
        // The generation is raised before cancelling, so a fetch that is already running drops its
        // result even if the cancel does not stop it.
        searchGeneration++;
        FutureUtil.cancel(searchFuture);
    }

    private ListenableFuture<?> startSearchTask() {
        return searchFuture = executors.getNormalExecutor().submit(this::fetchPage);
    }

    private void fetchPage() {
        // Captured once; every later check compares it with the current generation.
        final int generation = searchGeneration;
        try {
            while (true) {
                String query = ValueUtil.getValue(queryLive, "");
                List<Vod> result;
                // Favourites and history need a non-empty query. An empty query yields an empty
                // page and so marks the search exhausted. Pages hold 14 items.
                if (category.id == SpecialVodCategoryId.Fav.getId()) {
                    if (TextUtils.isEmpty(query)) {
                        result = new ArrayList<>();
                    } else {
                        result = repository.getVodListForFav(vodType, query, page, 14);
                    }
                } else if (category.id == SpecialVodCategoryId.History.getId()) {
                    if (TextUtils.isEmpty(query)) {
                        result = new ArrayList<>();
                    } else {
                        result = repository.getVodListForHistory(vodType, query, page, 14);
                    }
                } else if (category.id > 0 || category.id == SpecialVodCategoryId.ALL.getId()) {
                    String categoryId = category.id == SpecialVodCategoryId.ALL.getId() ? SpecialVodCategoryId.ALL.getIdentity() : "" + category.id;
                    result = repository.getVodList(vodType, categoryId, ValueUtil.getValue(queryLive, ""), "", "", "", VodSortedType.AddTime, category.isAdult, page);
                } else {
                    this.showError(R.string.error_failure_to_load_data);
                    return;
                }
                if (ValueUtil.isListEmpty(result)) {
                    // A stale fetch neither marks the search exhausted nor shows the empty state.
                    if (generation != searchGeneration) {
                        return;
                    }
                    this.exhausted = true;
                    // Only an empty first page means no results. Example: an empty page 3 just
                    // stops further paging and keeps the earlier rows.
                    if (this.page == 0) {
                        showEmptyResult();
                    }
                    return;
                } else {
                    executors.getMainThreadExecutor().execute(() -> {
                        if (generation != searchGeneration) {
                            return;
                        }
                        List<Vod> sourceList = resultsLive.getValue();
                        // A null list means a reset happened after this fetch started, so the page
                        // is dropped.
                        if (sourceList == null) {
                            return;
                        }
                        List<Vod> sumList = new ArrayList<>(sourceList);
                        sumList.addAll(result);
                        resultsLive.setValue(sumList);
                        // Raised only when rows are appended, so a dropped page is fetched again
                        // next time.
                        this.page++;
                    });
                    return;
                }
            }
        } catch (ApiError e) {
            showError(R.string.error_failure_to_load_data);
        } finally {
            // Only the current generation clears loading, so a newer search's flag is not reset.
            if (generation == searchGeneration) {
                loadingLive.postValue(false);
            }
        }
    }

    private void showErrorMessage(int message) {
        settings.showErrorCode(message);
    }

    /**
     * Moves the error onto the main thread, since fetchPage calls it from the worker.
     */
    protected void showError(int message) {
        executors.getMainThreadExecutor().execute(() -> this.showErrorMessage(message));
    }

    private void beginSearch() {
        loadingLive.postValue(true);
        emptyLive.postValue(false);
        searchFuture = startSearchTask();
    }

    private void showEmptyResult() {
        // A null list together with emptyLive true shows the no-results state.
        resultsLive.postValue((List<Vod>) null);
        emptyLive.postValue(true);
    }

    private void resetSearch() {
        cancelSearch();
        loadingLive.postValue(false);
        emptyLive.postValue(false);
        // Results are set directly while the flags are posted. Until a new list is set, fetchPage
        // drops any page it returns.
        resultsLive.setValue((List<Vod>) null);
        page = 0;
        exhausted = false;
    }

    public LiveData<Boolean> getLoadingLive() {
        return loadingLive;
    }

    public LiveData<Boolean> getEmptyLive() {
        return emptyLive;
    }

    public LiveData<List<Vod>> getResultsLive() {
        return resultsLive;
    }

    public MutableLiveData<String> getQueryLive() {
        return queryLive;
    }

    public void loadNextPage() {
        // A new page is requested only when none is loading and the last page was not empty.
        if (!ValueUtil.isTrue(loadingLive) && !exhausted) {
            this.beginSearch();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.cancelSearch();
    }

    public void submitQuery() {
        this.resetSearch();
        // An empty query shows the empty state without fetching.
        if (ValueUtil.isEmpty(queryLive)) {
            emptyLive.postValue(true);
            return;
        }
        this.cancelSearch();
        loadingLive.postValue(false);
        // An empty list, not null, is needed so that fetchPage can append the first page.
        resultsLive.setValue(new ArrayList<>());

        this.beginSearch();
    }

    public void setCategory(VodCategory category) {
        this.category = category;
    }

    public void setQuery(String query) {
        // An empty query is ignored and the previous one stays. postValue applies the value later
        // on the main thread.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        queryLive.postValue(query);
    }

    public void setVodType(VodType vodType) {
        this.vodType = vodType;
    }
}
