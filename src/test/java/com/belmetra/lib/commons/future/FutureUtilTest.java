/*
 * Covers FutureUtil's callback chain and the pools of AppExecutors. A chain made by create takes
 * onSuccess, onError and onFinish handlers and is started by action, which gets the executor the
 * handlers run on. The tests check that a result reaches the main thread with finish after
 * success, and that a failure or a cancellation reaches onError unwrapped while finish still runs.
 * They also check that asyncTask runs a Runnable and yields null, and that reset gives working
 * pools after shutdownNow.
 */
package com.belmetra.lib.commons.future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FutureUtilTest {
    /**
     * JUnit builds a new test instance for each test method, so the shutdown in one test does not
     * affect the pools of another.
     */
    private final AppExecutors executors = new AppExecutors(2, 1, 1);

    @Test
    public void resultReachesTheMainThreadThenFinishRuns() throws Exception {
        List<String> events = new ArrayList<>();
        AtomicReference<Thread> callbackThread = new AtomicReference<>();
        // The supplier runs on the disk IO pool. get only waits for the value, so the callbacks
        // may still be queued on the main looper when it returns.
        FutureUtil.create(() -> "portal", executors.getDiskIOExecutor())
                .onSuccess(value -> {
                    callbackThread.set(Thread.currentThread());
                    events.add("success " + value);
                })
                .onFinish(() -> events.add("finish"))
                .action(executors.getMainThreadExecutor())
                .get(5, TimeUnit.SECONDS);
        // The pool thread hands the callbacks to the main thread just after the result is set.
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            // Each round gives the pool thread time to post, then drains the looper; the rounds
            // stop once both events are in, or after 100.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("success portal", "finish"), events);
        // Proves the success handler ran on the main looper's thread, not on the pool thread.
        assertSame(Looper.getMainLooper().getThread(), callbackThread.get());
    }

    @Test
    public void errorsArriveUnwrappedAndCancellationIsReported() {
        IllegalStateException failure = new IllegalStateException("bad");
        AtomicReference<Throwable> error = new AtomicReference<>();
        List<String> finished = new ArrayList<>();
        SettableFuture<String> failing = SettableFuture.create();
        // With the direct executor the handlers run on the thread that completes the future, so
        // the checks right after setException and cancel need no waiting.
        FutureUtil.create(failing).onError(error::set).onFinish(() -> finished.add("one"))
                .action(MoreExecutors.directExecutor());
        failing.setException(failure);
        // assertSame shows the handler gets the exact thrown object, not a wrapper such as
        // ExecutionException.
        assertSame(failure, error.get());

        SettableFuture<String> cancelled = SettableFuture.create();
        FutureUtil.create(cancelled).onError(error::set).onFinish(() -> finished.add("two"))
                .action(MoreExecutors.directExecutor());
        FutureUtil.cancel(cancelled);
        // A null future is accepted without throwing.
        FutureUtil.cancel(null);
        assertTrue(error.get() instanceof CancellationException);
        // finish ran for both the failure and the cancellation, in that order.
        assertEquals(List.of("one", "two"), finished);
    }

    @Test
    public void voidTasksRunAsRunnables() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        // The Runnable form completes with a null value once it has run; get waits up to 5 s.
        Object result = FutureUtil.asyncTask(() -> ran.countDown(), executors.getNormalExecutor())
                .get(5, TimeUnit.SECONDS);
        assertNull(result);
        assertEquals(0, ran.getCount());
    }

    @Test
    public void resetBuildsNewPoolsAfterShutdown() throws Exception {
        executors.shutdownNow();
        assertTrue(executors.getDiskIOExecutor().isShutdown());
        // After reset, each getter hands out a pool that accepts work: disk IO, normal and
        // scheduled, each checked with one task.
        executors.reset();
        assertEquals("again", executors.getDiskIOExecutor().submit(() -> "again").get(5, TimeUnit.SECONDS));
        assertEquals(1, (int) executors.getNormalExecutor().submit(() -> 1).get(5, TimeUnit.SECONDS));
        assertEquals("late", executors.getScheduledExecutor()
                .schedule(() -> "late", 10, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS));
    }
}
