/*
 * Injection hook that WebAddFragmentHiltBase calls once, on first attach.
 */
package com.belmetra.apps.cherry.module.account.view;

public interface AccountWebAddFragmentEntryPoint {
    void inject(AccountWebAddFragment accountWebAddFragment);
}
