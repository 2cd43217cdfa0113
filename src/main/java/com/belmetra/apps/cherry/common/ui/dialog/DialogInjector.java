/*
 * Contract through which a DialogFragmentWrapper receives its dependencies.
 */
package com.belmetra.apps.cherry.common.ui.dialog;

public interface DialogInjector {
    void inject(DialogFragmentWrapper fragment);
}
