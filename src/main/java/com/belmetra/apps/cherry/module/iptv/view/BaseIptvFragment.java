/*
 * Hilt base of EpgListFragment (the all-channels EPG grid). It takes the context wrapping and the
 * component from HiltFragmentBase and only changes what is injected: the fragment goes once to
 * EpgFragmentListener. Keys reach the fragment through KeyHandlingFragment.handleKeyEvent.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import dagger.hilt.internal.UnsafeCasts;

abstract class BaseIptvFragment extends HiltFragmentBase {
    private boolean injected = false;

    @Override
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((EpgFragmentListener) generatedComponent()).onFragmentReady((EpgListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
