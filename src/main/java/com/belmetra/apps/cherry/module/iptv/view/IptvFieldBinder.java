/*
 * Static helpers that assign a focus helper, a record-device checker and a navigator directly to
 * an EpgListFragment's fields. Each call simply overwrites the field and does not check the value.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.common.task.RecordDeviceChecker;

public final class IptvFieldBinder {
    public static void bindRemoteKeyHandler(EpgListFragment instance, BaseFocusHelper value) {
        instance.keyHandler = value;
    }

    public static void bindDownKeyHandler(EpgListFragment instance, RecordDeviceChecker value) {
        instance.delayedRunner = value;
    }

    public static void bindNavigator(EpgListFragment instance, ErrorAwareNavigator value) {
        instance.dvrController = value;
    }
}
