/*
 * Owns the app's three thread pools and a main-thread executor. The constructor builds the pools
 * through reset. shutdownNow stops all three pools, and a later reset replaces only those already
 * shut down, so the getters return the new pools after that. The getters, reset and shutdownNow
 * share the instance lock, so a getter never runs in the middle of a reset.
 */
package com.belmetra.lib.commons.future;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The normal pool runs the app's own work, the disk-I/O pool reads and writes the database and
 * the network, and the scheduled pool runs timers such as recordings. Main-thread work is posted
 * to the main looper.
 */
public class AppExecutors implements IAppExecutors {
    private final int frameworkThreadPoolSize;
    private final int recordingThreadPoolSize;
    private final int downloadThreadPoolSize;
    private final Executor mainThreadExecutor;
    private ListeningExecutorService normalExecutor;
    private ListeningExecutorService diskIOExecutor;
    private ScheduledExecutorService scheduledExecutor;

    public AppExecutors() {
        // The defaults are four normal threads, one scheduled thread and two disk-I/O threads.
        this(4, 1, 2);
    }

    public AppExecutors(int frameworkThreadPoolSize, int recordingThreadPoolSize, int downloadThreadPoolSize) {
        this.frameworkThreadPoolSize = frameworkThreadPoolSize;
        this.recordingThreadPoolSize = recordingThreadPoolSize;
        this.downloadThreadPoolSize = downloadThreadPoolSize;
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to a Handler on the main looper runs each task on the main thread in post order.
        // This executor is not touched by reset or shutdownNow.
        this.mainThreadExecutor = handler::post;
        reset();
    }

    @Override
    public synchronized ListeningExecutorService getDiskIOExecutor() {
        return diskIOExecutor;
    }

    @Override
    public synchronized ListeningExecutorService getNormalExecutor() {
        return normalExecutor;
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public synchronized ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutor;
    }

    @Override
    public synchronized void reset() {
        // Only a missing or shut-down pool is replaced, so calling reset on live pools keeps them
        // and their queued work.
        if (normalExecutor == null || normalExecutor.isShutdown()) {
            normalExecutor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(frameworkThreadPoolSize));
        }
        if (diskIOExecutor == null || diskIOExecutor.isShutdown()) {
            // The disk-I/O pool is sized by the download count.
            diskIOExecutor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(downloadThreadPoolSize));
        }
        if (scheduledExecutor == null || scheduledExecutor.isShutdown()) {
            // The scheduled pool is sized by the recording count, which defaults to one thread, so
            // its timers run one at a time.
            scheduledExecutor = Executors.newScheduledThreadPool(recordingThreadPoolSize);
        }
    }

    @Override
    public synchronized void shutdownNow() {
        // shutdownNow interrupts running tasks and drops queued ones. The fields keep pointing at
        // the stopped pools until reset, and work submitted in between is rejected.
        normalExecutor.shutdownNow();
        diskIOExecutor.shutdownNow();
        scheduledExecutor.shutdownNow();
    }
}
