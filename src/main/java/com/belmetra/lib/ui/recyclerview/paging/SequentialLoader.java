/*
 * Loads pages one after another on the executor and publishes the growing list through pageResult
 * as add-range updates. refresh submits load unless a load is running or noMore is set. load
 * fetches from the current page through maxPage in one task and appends each page to a copy of the
 * previous items. It posts either each page as it arrives (append) or one range at the end. page
 * and noMore persist between calls, so each refresh continues where the last one stopped.
 * Subclasses supply fetch.
 */
package com.belmetra.lib.ui.recyclerview.paging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class SequentialLoader<T> {
    protected final ListeningExecutorService executor;
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    protected final MutableLiveData<ListUpdate<T>> pageResult = new MutableLiveData<>();
    /**
     * The loop runs while ++page <= maxPage, and the body always runs once. With page 0 and
     * maxPage 0, the first call fetches page 0 and leaves page 1. Each later call fetches exactly
     * one more page.
     */
    protected int maxPage = 0;
    protected int page = 0;
    protected int pageSize = 14;
    protected boolean noMore = false;
    protected boolean append = true;
    protected Consumer<List<T>> resultConsumer;
    protected Consumer<Throwable> errorHandler;
    protected ListenableFuture<?> future;
    private volatile List<T> lastItems;

    public SequentialLoader(ListeningExecutorService executor) {
        this.executor = executor;
        loading.setValue(false);
        finished.setValue(false);
        pageResult.setValue(ListUpdate.empty());
    }

    public LiveData<ListUpdate<T>> getPageResult() {
        return pageResult;
    }

    protected abstract List<T> fetch(int page, int pageSize) throws ApiError;

    protected void load() {
        try {
            loading.postValue(true);
            finished.postValue(false);
            var preUpdate = pageResult.getValue();
            var preContent = lastItems != null ? lastItems
                    : preUpdate == null ? new ArrayList<T>() : preUpdate.getItems();
            var preSize = preContent.size();
            var data = new ArrayList<>(preContent);
            do {
                var list = fetch(page, pageSize);
                // An empty first page posts an empty list and sets finished. An empty later page
                // only ends the loop, keeps what was gathered, and leaves page unchanged.
                if (ValueUtil.isListEmpty(list)) {
                    noMore = true;
                    if (page == 0) {
                        markEnd();
                        return;
                    }
                    break;
                } else if (list.size() < pageSize) {
                    noMore = true;
                }
                data.addAll(list);
                if (append) {
                    // In append mode each page is posted as its own range. For example, with 14
                    // earlier items and a 14-item page the range is (14, 14), and preSize becomes
                    // 28 for the next page.
                    postRange(data, preSize);
                    preSize += list.size();
                }
            } while (++page <= maxPage);
            loading.postValue(false);
            if (!append) {
                // Without append, one range covers every page fetched in this call, starting after
                // the items that existed before it.
                postRange(data, preSize);
            }
            if (resultConsumer == null) return;
            resultConsumer.accept(data);
        } catch (Exception e) {
            loading.postValue(false);
            e.printStackTrace();
            if (errorHandler == null) return;
            errorHandler.accept(e);
        }
    }

    public void refresh() {
        if (ValueUtil.isTrue(loading) || (future != null && !future.isDone()) || noMore) return;
        future = executor.submit(this::load);
    }

    protected void markEnd() {
        lastItems = new ArrayList<>();
        pageResult.postValue(ListUpdate.empty());
        finished.postValue(true);
        loading.postValue(false);
    }

    protected void postRange(List<T> data, int preSize) {
        lastItems = data;
        pageResult.postValue(ListUpdate.ofAddedRange(data, preSize, data.size() - preSize));
    }
}
