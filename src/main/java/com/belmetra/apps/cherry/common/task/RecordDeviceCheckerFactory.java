/*
 * Builds an empty RecordDeviceChecker whose fields RecordDeviceCheckerInjector fills afterwards.
 */
package com.belmetra.apps.cherry.common.task;

import javax.inject.Provider;

public final class RecordDeviceCheckerFactory {

    public static RecordDeviceChecker create() {
        return new RecordDeviceChecker();
    }
}
