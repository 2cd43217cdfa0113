/*
 * Static setters that write MainScreenRequest's four injectable fields from outside the class.
 * This works because those fields are package-private or protected within this package.
 */
package com.belmetra.apps.cherry.module.main.view;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.common.task.RecordDeviceChecker;
import com.belmetra.lib.commons.settings.ISettings;

import org.greenrobot.eventbus.EventBus;

public final class SidebarFieldSetters {
    public static void setEventBus(MainScreenRequest target, EventBus value) {
        target.eventBus = value;
    }

    public static void setHelper(MainScreenRequest target, RecordDeviceChecker value) {
        target.helper = value;
    }

    public static void setNavigator(MainScreenRequest target, ErrorAwareNavigator value) {
        target.navigator = value;
    }

    /**
     * setUp reads settings, and click handling uses navigator, settings and helper, so these must
     * be assigned before the dialog is set up.
     */
    public static void setSettings(MainScreenRequest target, ISettings value) {
        target.settings = value;
    }
}
