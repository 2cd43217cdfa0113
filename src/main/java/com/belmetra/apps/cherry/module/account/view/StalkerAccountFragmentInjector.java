package com.belmetra.apps.cherry.module.account.view;

/**
 * Declares the hook that supplies a StalkerAccountFragment with its dependencies.
 */
public interface StalkerAccountFragmentInjector {
    void inject(StalkerAccountFragment fragment);
}
