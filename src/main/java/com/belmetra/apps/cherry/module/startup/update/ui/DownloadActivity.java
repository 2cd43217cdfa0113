/*
 * Extends the library download activity so that closing it first asks the injected navigator to
 * refresh the screen, and then finishes it.
 */
package com.belmetra.apps.cherry.module.startup.update.ui;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public class DownloadActivity extends Hilt_DownloadActivity {
    /**
     * Package-private so that DownloadActivityNavigatorInjector can assign it; it is null until
     * injection runs.
     */
    ErrorAwareNavigator navigator;

    @Override
    protected void closeActivity() {
        navigator.refreshScreen();
        finish();
    }

}
