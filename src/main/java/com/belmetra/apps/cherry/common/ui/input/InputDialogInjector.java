/*
 * Component contract that HiltInputDialog casts to, so it can inject members into
 * InputDialogFragmentWrapper.
 */
package com.belmetra.apps.cherry.common.ui.input;

public interface InputDialogInjector {
    void inject(InputDialogFragmentWrapper inputDialog);
}
