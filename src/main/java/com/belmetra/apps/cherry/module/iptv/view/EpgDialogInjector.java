/*
 * Declares the single injection hook that HiltBaseBindingFragment casts its generated component to
 * in order to inject the dialog.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface EpgDialogInjector {
    void inject(EpgDialog fragment);
}
