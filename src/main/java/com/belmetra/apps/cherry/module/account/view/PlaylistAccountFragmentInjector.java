package com.belmetra.apps.cherry.module.account.view;

/**
 * Declares the hook that supplies a PlaylistAccountFragment with its dependencies.
 */
public interface PlaylistAccountFragmentInjector {
    void inject(PlaylistAccountFragment fragment);
}
