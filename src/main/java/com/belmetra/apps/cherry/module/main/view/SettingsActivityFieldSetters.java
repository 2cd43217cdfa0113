/*
 * Static setters that assign SettingsActivity's package-private onlineSubtitle and
 * settingsNavigator fields from outside the class; both must be set before the screen's click
 * handlers run.
 */
package com.belmetra.apps.cherry.module.main.view;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.onlineSubtitle.IOnlineSubtitle;

public final class SettingsActivityFieldSetters {
    public static void setOnlineSubtitle(SettingsActivity target, IOnlineSubtitle value) {
        target.onlineSubtitle = value;
    }

    public static void setNavigator(SettingsActivity target, ErrorAwareNavigator value) {
        target.settingsNavigator = value;
    }
}
