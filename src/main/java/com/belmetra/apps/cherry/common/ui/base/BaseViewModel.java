/*
 * Base view model that keeps every future handed to track and cancels them all through FutureUtil
 * when the view model is cleared. It also provides a logger tagged with the subclass's simple
 * name.
 */
package com.belmetra.apps.cherry.common.ui.base;

import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.future.FutureUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseViewModel extends ViewModel {
    /**
     * Built during construction, so a getLogTag override runs before the subclass's own fields are
     * initialised and must not read them.
     */
    protected final QLog log = QLog.build(getLogTag());

    private final List<ListenableFuture<?>> pendingFutures = new ArrayList<>();

    /**
     * Null futures are returned untouched and not recorded. Finished futures stay in the list
     * until onCleared empties it.
     */
    protected <T> ListenableFuture<T> track(ListenableFuture<T> future) {
        if (future != null) {
            pendingFutures.add(future);
        }
        return future;
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (pendingFutures.isEmpty()) {
            return;
        }
        for (ListenableFuture<?> future : pendingFutures) {
            FutureUtil.cancel(future);
        }
        pendingFutures.clear();
    }
}
