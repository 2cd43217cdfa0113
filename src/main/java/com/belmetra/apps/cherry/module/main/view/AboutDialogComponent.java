/*
 * Declares the call that injects the fields of a SettingsFragmentRequest.
 */
package com.belmetra.apps.cherry.module.main.view;

public interface AboutDialogComponent {
    void injectAboutDialog(SettingsFragmentRequest request);
}
