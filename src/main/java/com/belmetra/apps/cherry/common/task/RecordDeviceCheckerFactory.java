package com.belmetra.apps.cherry.common.task;

import f.a.a_2;

public final class RecordDeviceCheckerFactory implements a_2 {

    public static RecordDeviceChecker create() {
        return new RecordDeviceChecker();
    }
}
