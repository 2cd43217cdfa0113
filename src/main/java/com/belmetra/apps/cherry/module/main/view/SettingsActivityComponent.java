/*
 * Declares the call that injects the fields of a SettingsActivity.
 */
package com.belmetra.apps.cherry.module.main.view;

public interface SettingsActivityComponent {
    void injectSettings(SettingsActivity settingsActivity);
}
