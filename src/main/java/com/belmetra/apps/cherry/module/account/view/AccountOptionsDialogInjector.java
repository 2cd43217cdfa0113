/*
 * Declares the hook that supplies an AccountDetailRequest with its dependencies.
 */
package com.belmetra.apps.cherry.module.account.view;

public interface AccountOptionsDialogInjector {
    void inject(AccountDetailRequest dialog);
}
