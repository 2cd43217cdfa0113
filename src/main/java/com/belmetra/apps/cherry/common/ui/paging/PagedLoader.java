/*
 * Loads a list page by page on a background executor and publishes it through LiveData. load()
 * starts a run unless one is marked loading or the source has reported that no data is left. The
 * run calls the subclass's fetchPage from the current page up to maxPage, advances page and posts
 * results as it goes. Observers share the loading, finished and data values. reset() cancels the
 * run and returns to page 0 with an empty list; resetPage() returns to page 0 between runs and keeps
 * the list until the next run loads it again from there.
 */
package com.belmetra.apps.cherry.common.ui.paging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class PagedLoader<T> {

    protected final MutableLiveData<Boolean> loading;
    protected final MutableLiveData<Boolean> finished;
    protected final MutableLiveData<List<T>> data;
    protected final ListeningExecutorService executor;
    protected ListenableFuture<?> loadFuture;
    /**
     * The last page index a single run may reach; with the default of 0, each load() call fetches
     * exactly one page.
     */
    protected int maxPage = 0;
    protected int page = 0;
    protected int pageSize = 14;
    protected boolean noMore = false;
    protected Consumer<Throwable> errorCallback;
    protected Consumer<List<T>> successCallback;
    protected boolean accumulate = true;
    private volatile int generation = 0;

    public PagedLoader(ListeningExecutorService executor) {
        this.loading = new MutableLiveData<>();
        this.finished = new MutableLiveData<>();
        this.data = new MutableLiveData<>();
        this.executor = executor;

        loading.setValue(false);
        finished.setValue(false);
        data.setValue(new ArrayList<>());
    }

    /**
     * Runs on the executor thread, so LiveData is updated with postValue and both callbacks are
     * invoked on that thread.
     */
    private void loadPages() {
        final int gen = generation;
        try {
            var result = new ArrayList<T>();
            List<T> old = data.getValue();
            if (old != null && this.page > 0) {
                // keep the previously loaded items in front of the new pages
                result.addAll(old);
            }
            do {
                List<T> page = fetchPage(this.page, this.pageSize);
                if (gen != generation) return;

                if (ValueUtil.isListEmpty(page)) {
                    noMore = true;
                    // An empty first page finishes the list as empty and returns before either
                    // callback runs.
                    if (this.page == 0) {
                        finishEmpty();
                        return;
                    }
                    break;
                }
                // Example: with pageSize 14, a page of 10 items is still posted but ends paging,
                // so later load() calls return without fetching.
                if (page.size() < pageSize) {
                    noMore = true;
                }
                result.addAll(page);

                if (accumulate) {
                    postData(new ArrayList<>(result));
                }

            } while (++this.page <= maxPage);


            loading.postValue(false);


            if (!accumulate) {
                postData(result);
            }


            if (successCallback == null) {
                return;
            }
            successCallback.accept(result);

        } catch (Exception e) {
            if (gen != generation) return;
            // On failure, the page that failed and noMore are left as they were, so the next
            // load() tries that page again.
            loading.postValue(false);
            e.printStackTrace();
            if (errorCallback == null) {
                return;
            }
            errorCallback.accept(e);
        }

    }

    protected abstract List<T> fetchPage(int page, int pageSize) throws ApiError;

    public void cancel() {
        FutureUtil.cancel(loadFuture);
    }

    public LiveData<List<T>> getData() {
        return data;
    }

    public LiveData<Boolean> getLoadingState() {
        return loading;
    }

    public void load() {
        if (ValueUtil.isTrue(loading)) return;
        if (loadFuture != null && !loadFuture.isDone()) return;
        if (noMore) return;
        loading.postValue(true);
        finished.postValue(false);
        // Keeps the future so cancel() can stop this run.
        loadFuture = executor.submit(this::loadPages);
    }

    protected void postData(List<T> list) {
        data.postValue(list);
    }

    protected void finishEmpty() {
        postData(new ArrayList<>());
        finished.postValue(true);
        loading.postValue(false);
    }

    public void reset() {
        generation++;
        cancel();
        page = 0;
        noMore = false;
        // Uses setValue, so reset() must run on the main thread, unlike the postValue calls made
        // from the loader thread.
        loading.setValue(false);
        finished.setValue(false);
        data.setValue(new ArrayList<>());

    }

    public void resetPage() {
        // A run in progress brings the list anyway.
        if (ValueUtil.isTrue(loading)) return;
        page = 0;
        noMore = false;
    }

    public void setMaxPage(int value) {
        maxPage = value;
    }

    public void setErrorCallback(Consumer<Throwable> errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void setSuccessCallback(Consumer<List<T>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setAccumulate(boolean accumulate) {
        this.accumulate = accumulate;
    }
}
