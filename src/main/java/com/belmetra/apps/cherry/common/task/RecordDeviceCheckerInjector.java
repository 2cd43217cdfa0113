/*
 * Static setters that write each dependency straight into RecordDeviceChecker's protected fields,
 * which they can reach because both classes share a package. Setters may run in any order, but
 * messenger, streamRecorder, executors and repository must all be set before checkDevice is used.
 */
package com.belmetra.apps.cherry.common.task;

import android.content.Context;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.streamRecorder.StreamRecorder;

public final class RecordDeviceCheckerInjector {

    public static void setMessenger(RecordDeviceChecker instance, ErrorAwareNavigator messenger) {
        instance.messenger = messenger;
    }

    public static void setContext(RecordDeviceChecker instance, Context context) {
        instance.context = context;
    }

    public static void setStreamRecorder(RecordDeviceChecker instance, StreamRecorder streamRecorder) {
        instance.streamRecorder = streamRecorder;
    }

    public static void setExecutors(RecordDeviceChecker instance, IAppExecutors executors) {
        instance.executors = executors;
    }

    public static void setRepository(RecordDeviceChecker instance, IRepository repository) {
        instance.repository = repository;
    }
}
