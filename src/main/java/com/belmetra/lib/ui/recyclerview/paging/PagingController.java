/*
 * Keeps a window [windowStart, windowEnd) over a remote list whose total is fetched first, loads
 * on the executor, and publishes ListUpdate values through pageResult. refresh resets state and
 * runs loadInitial. loadInitial reads the total and an anchor, places the window at getStartIndex,
 * and picks AnchoredStrategy or DefaultStrategy as navigator. Later jumps and next/previous calls
 * delegate to that navigator. Every task goes through submit and runTask, which set loading before
 * the task, clear it afterwards, and pass exceptions to errorHandler. hasNext and hasPrevious
 * being true means that direction has nothing more to load, and loadNext/loadPrevious return
 * early.
 */
package com.belmetra.lib.ui.recyclerview.paging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public abstract class PagingController<T> {
    protected final ListeningExecutorService executor;
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Only showEmpty sets this to true. reset and submit clear it.
     */
    protected final MutableLiveData<Boolean> done = new MutableLiveData<>();
    protected final MutableLiveData<ListUpdate<T>> pageResult = new MutableLiveData<>();
    protected final MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    /**
     * A non-null anchor from fetchAnchor selects AnchoredStrategy.
     */
    protected T anchor;
    protected int pageSize = 20;
    protected int windowEnd = 0;
    protected int windowStart = 0;
    /**
     * Distance that AnchoredStrategy.refresh moves windowStart back from the start index when the
     * window does not reach the end.
     */
    protected int step = 4;
    protected boolean hasNext = false;
    protected boolean hasPrevious = false;
    protected Navigator navigator;
    protected Consumer<Throwable> errorHandler;
    protected ListenableFuture<?> loadFuture;

    public abstract T fetchAnchor() throws ApiError;

    protected abstract int getStartIndex();

    protected abstract int fetchTotal() throws ApiError;

    public abstract List<T> fetch(int start, int count) throws ApiError;

    public PagingController(ListeningExecutorService executor) {
        this.executor = executor;
        loading.setValue(false);
        done.setValue(false);
        pageResult.setValue(null);
        totalCount.setValue(0);
    }

    /**
     * loading is cleared in finally, so it drops after success and failure alike.
     */
    private void runTask(Task task) {
        try {
            task.call();
        } catch (Exception e) {
            e.printStackTrace();
            if (errorHandler == null) return;
            errorHandler.accept(e);
        } finally {
            loading.postValue(false);
        }
    }

    private void loadInitial() throws ApiError {
        int total = fetchTotal();
        totalCount.postValue(total);
        // With no items, no navigator is chosen and the empty state is posted instead.
        if (total == 0) {
            showEmpty();
            return;
        }
        anchor = fetchAnchor();
        // Both bounds start at the same index. The strategy's refresh then widens the window from
        // there.
        windowStart = windowEnd = getStartIndex();
        if (anchor == null) {
            navigator = new DefaultStrategy();
        } else {
            navigator = new AnchoredStrategy();
        }
        navigator.refresh(total);
    }

    public void cancel() {
        FutureUtil.cancel(loadFuture);
    }

    protected void submit(Task task) {
        loading.setValue(true);
        done.postValue(false);
        // loadFuture keeps the latest task so cancel and reset can stop it.
        loadFuture = executor.submit(()->runTask(task));
    }

    public MutableLiveData<ListUpdate<T>> getPageResult() {
        return pageResult;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Integer> getTotalCount() {
        return totalCount;
    }

    public void refresh() {
        reset();
       submit(this::loadInitial);
    }

    public void jumpToFirst() {
        if (navigator == null) return;
        // The flags are preset before the task runs. toFirst then recomputes hasNext through
        // loadForward.
        hasNext = false;
        hasPrevious = true;
        submit(navigator::toFirst);
    }

    public void jumpToLast() {
        if (navigator == null) return;
        hasNext = true;
        hasPrevious = false;
        submit(navigator::toLast);
    }

    public void loadNext() {
        if (ValueUtil.isTrue(loading) || hasNext || navigator == null) return;
        submit(navigator::next);
    }

    /**
     * hasPrevious set to true blocks loadPrevious, and the null page result marks that there is no
     * list.
     */
    public void showEmpty() {
        hasPrevious = true;
        pageResult.postValue(null);
        totalCount.postValue(0);
        done.postValue(true);
    }

    public void loadPrevious() {
        if (ValueUtil.isTrue(loading) || hasPrevious || navigator == null) return;
        submit(navigator::previous);
    }

    class AnchoredStrategy extends DefaultStrategy {
        @Override
        public void refresh(int total) throws ApiError {
            // Example: total 100, pageSize 20, start 50, step 4 gives windowEnd 70 and windowStart
            // 46, so 24 items are fetched. With start 90, windowEnd is capped at 100 and
            // windowStart becomes 60, so 40 items are fetched.
            windowEnd = Math.min(total, windowEnd + pageSize);
            if (windowEnd == total) {
                // if reached end, re-calculate window start
                windowStart = Math.max(0, total - pageSize * 2);
            } else {
                // otherwise, move window start back by step
                windowStart = Math.max(0, windowStart - step);
            }
            var res = fetch(windowStart, windowEnd - windowStart);
            hasPrevious = res.isEmpty() || windowStart == 0;
            // The request can be larger than pageSize, so this holds when the window reached the
            // total or fewer than one page's worth came back.
            hasNext = res.isEmpty() || res.size() < pageSize || windowEnd == total;
            pageResult.postValue(ListUpdate.ofInit(res));
        }

    }

    class DefaultStrategy implements Navigator {

        @Override
        public void toFirst() throws ApiError {
            int total = ValueUtil.getValue(totalCount, 0);
            if (total == 0) {  // show empty
                showEmpty();
                return;
            }
            hasPrevious = true;
            windowStart = windowEnd = 0;
            List<T> res = loadForward();
            pageResult.postValue(ListUpdate.ofSingle(res, LoadType.ToFirst, ListChange.all()));
        }

        @Override
        public void toLast() throws ApiError {
            int total = ValueUtil.getValue(totalCount, 0);
            if (total == 0) {  // show empty
                showEmpty();
                return;
            }
            hasNext = true;
            // The window collapses at the end so loadBackward reads the last page, ending at
            // total.
            windowStart = windowEnd = total;
            List<T> res = loadBackward();
            pageResult.postValue(ListUpdate.ofSingle(res, LoadType.ToLast, ListChange.all()));
        }

        @Override
        public void refresh(int total) throws ApiError {
            List<T> res = loadForward();
            hasPrevious = true;
            pageResult.postValue(ListUpdate.ofInit(res));
        }

        /**
         * Example: windowEnd 40 and pageSize 20 fetch (40, 20) and move windowEnd to 60. windowEnd
         * advances by a full page even when fewer items return, and any count other than pageSize
         * marks the end.
         */
        protected List<T> loadForward() throws ApiError {
            var res = fetch(windowEnd, pageSize);
            windowEnd += pageSize;
            hasNext = res.isEmpty() || res.size() != pageSize;
            return res;
        }

        /**
         * Example: windowStart 10 and pageSize 20 give windowStart -10, so count shrinks to 10 and
         * windowStart is clamped to 0. That fetches (0, 10) and sets hasPrevious.
         */
        protected List<T> loadBackward() throws ApiError {
            int count = pageSize;
            if ((windowStart -= pageSize) < 0) {
                count += windowStart;
                windowStart = 0;
            }
            List<T> res = fetch(windowStart, count);
            hasPrevious = res.isEmpty() || windowStart == 0;
            return res;
        }

        @Override
        public void next() throws ApiError {
            // A null current result throws here, and runTask routes that to errorHandler.
            var data = Objects.requireNonNull(getPageResult().getValue());
            var r = loadForward();
            if (r.isEmpty()) return;
            // The range starts at the old size. The update holds r by reference, so prepending the
            // old items makes the posted list the whole window. For example, 20 old and 20 new
            // give range (20, 20) over 40 items.
            var op = ListChange.addRange(data.getItems().size(), r.size());
            var update = ListUpdate.ofSingle(r, LoadType.Next, op);
            r.addAll(0, data.getItems());
            pageResult.postValue(update);
        }

        @Override
        public void previous() throws ApiError {
            var data = Objects.requireNonNull(getPageResult().getValue());
            var r = loadBackward();
            if (r.isEmpty()) return;
            // New items occupy (0, r.size()) at the front, and the old items are appended after
            // them in the same list the update holds.
            var update = ListUpdate.ofSingle(r, LoadType.Previous, ListChange.addRange(0, r.size()));
            r.addAll(data.getItems());
            pageResult.postValue(update);
        }
    }

    /**
     * This cancels any running task first, then clears the window, flags and LiveData with
     * setValue, which LiveData allows only on the main thread. navigator is kept as it was.
     */
    public void reset() {
        cancel();
        windowStart = windowEnd =0;
        hasPrevious = hasNext = false;
        loading.setValue(false);
        done.setValue(false);
        pageResult.setValue(null);
        totalCount.setValue(0);
    }


    public void setErrorHandler(Consumer<Throwable> errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * A loading step run by runTask; its ApiError or any other exception goes to errorHandler.
     */
    interface Task {
        void call() throws ApiError;
    }

    /**
     * Window moves that AnchoredStrategy and DefaultStrategy implement, each posting its own
     * ListUpdate.
     */
    interface Navigator {
        void toFirst() throws ApiError;

        void toLast() throws ApiError;

        void refresh(int total) throws ApiError;

        void next() throws ApiError;

        void previous() throws ApiError;
    }

}
