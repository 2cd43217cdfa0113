/*
 * Returns the fully qualified SettingsViewModel class name as a string.
 */
package com.belmetra.apps.cherry.module.main.viewmodel;

public final class SettingsViewModelName {
    public static String getName() {
        return "com.belmetra.apps.cherry.module.main.viewmodel.SettingsViewModel";
    }
}
