package com.belmetra.lib.commons.future;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** The app's thread pools. */
public interface IAppExecutors {
    ListeningExecutorService getDiskIOExecutor();

    ListeningExecutorService getNormalExecutor();

    Executor getMainThreadExecutor();

    ScheduledExecutorService getScheduledExecutor();

    /** Builds new pools in place of those that were shut down. */
    void reset();

    void shutdownNow();
}
