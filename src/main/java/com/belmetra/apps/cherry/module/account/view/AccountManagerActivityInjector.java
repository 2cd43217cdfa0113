package com.belmetra.apps.cherry.module.account.view;

/**
 * Declares the hook that supplies an AccountManagerActivity with its dependencies.
 */
public interface AccountManagerActivityInjector {
    void inject(AccountManagerActivity activity);
}
