/*
 * Wraps Guava futures so a caller can submit a Callable or Runnable to a ListeningExecutorService,
 * or take an existing ListenableFuture, and attach success, error and finish callbacks through
 * Builder. The Builder's setters only store callbacks. action registers one FutureCallback that,
 * on completion, runs onSuccess or onError and then onFinish on the given executor. It returns the
 * same future so it can later be passed to cancel.
 */
package com.belmetra.lib.commons.future;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/** Runs tasks on a pool and hands their outcome to callbacks on a chosen executor. */
public class FutureUtil {

    public static <T> Builder<T> create(ListenableFuture<T> future) {
        return new Builder<>(future);
    }

    public static <T> Builder<T> create(Callable<T> callable, ListeningExecutorService executor) {
        return new Builder<>(asyncTask(callable, executor));
    }

    /**
     * A Runnable yields a Builder<Object> whose onSuccess receives null, because asyncTask submits
     * it with a null result.
     */
    public static Builder<Object> create(Runnable runnable, ListeningExecutorService executor) {
        return new Builder<>(asyncTask(runnable, executor));
    }

    public static <T> ListenableFuture<T> asyncTask(Callable<T> callable, ListeningExecutorService executor) {
        return executor.submit(callable);
    }

    public static ListenableFuture<Object> asyncTask(Runnable runnable, ListeningExecutorService executor) {
        return executor.submit(runnable, null);
    }

    /** Cancels the future, interrupting it; null is ignored. */
    public static void cancel(Future<?> future) {
        if (future != null) {
            future.cancel(true);
        }
    }

    public static class Builder<T> {
        private final ListenableFuture<T> future;
        private Consumer<T> onSuccess;
        private Consumer<Throwable> onError;
        private Callback onFinish;

        Builder(ListenableFuture<T> future) {
            this.future = future;
        }

        public Builder<T> onSuccess(Consumer<T> onSuccess) {
            this.onSuccess = onSuccess;
            return this;
        }

        /** Receives the task's own exception, or a CancellationException when it was cancelled. */
        public Builder<T> onError(Consumer<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        /** Runs after onSuccess or onError. */
        public Builder<T> onFinish(Callback onFinish) {
            this.onFinish = onFinish;
            return this;
        }

        /** Starts listening; the callbacks run on the executor. */
        public ListenableFuture<T> action(Executor executor) {
            // The callback reads the Builder's fields when the future completes, not now; a future
            // that is already done may fire at once, so set the callbacks before calling action.
            Futures.addCallback(future, new FutureCallback<T>() {
                @Override
                public void onSuccess(T result) {
                    try {
                        if (onSuccess != null) onSuccess.accept(result);
                    } finally {
                        // In finally, so onFinish still runs when onSuccess throws.
                        if (onFinish != null) onFinish.call();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    try {
                        if (onError != null) {
                            onError.accept(t);
                        } else {
                            // Without an onError, a failure (cancellation included) is only logged
                            // at warning level under the tag FutureUtil.
                            Log.w("FutureUtil", "task failed", t);
                        }
                    } finally {
                        if (onFinish != null) onFinish.call();
                    }
                }
            }, executor);
            // Returning the wrapped future lets the caller keep it and pass it to cancel later.
            return future;
        }
    }
}
