/*
 * Static setters that assign the app context, focus helper, record-device checker, navigator and
 * settings straight into an IptvFragment's protected fields, each overwriting the previous value
 * without checks.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.common.task.RecordDeviceChecker;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.settings.ISettings;

public final class IptvFragmentFieldInjector {
    public static void injectAppContext(IptvFragment instance, AppContext value) {
        instance.appContext = value;
    }

    /**
     * IptvFragment.setUp uses this helper at once, so it must be set before the fragment's view is
     * created.
     */
    public static void injectFocusHelper(IptvFragment instance, BaseFocusHelper value) {
        instance.keyRouter = value;
    }

    public static void injectRecordDeviceChecker(IptvFragment instance, RecordDeviceChecker value) {
        instance.dialogHelper = value;
    }

    public static void injectNavigator(IptvFragment instance, ErrorAwareNavigator value) {
        instance.navigator = value;
    }

    public static void injectSettings(IptvFragment instance, ISettings value) {
        instance.settings = value;
    }
}
