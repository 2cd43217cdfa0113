/*
 * Static setters that fill SettingsFragmentRequest's appContext and settings fields. Each one
 * assigns the given object directly and overwrites any earlier value.
 */
package com.belmetra.apps.cherry.module.main.view;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.settings.ISettings;

public final class SettingsFragmentFieldInjector {
    public static void injectAppContext(SettingsFragmentRequest instance, AppContext appContext) {
        instance.appContext = appContext;
    }

    public static void injectSettings(SettingsFragmentRequest instance, ISettings settings) {
        instance.settings = settings;
    }
}
