/*
 * Hilt base of IptvGroupSettingsRequest (the group dialog the group manager opens). It takes the
 * context wrapping and the component from HiltBaseFragment and only changes what is injected: the
 * dialog goes once to IptvGroupSettingsRequestInjector. Nothing in the tree tells what the dialog
 * shows, so it adds no content of its own.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import dagger.hilt.internal.UnsafeCasts;

abstract class BaseGroupDialog extends HiltBaseFragment {
    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((IptvGroupSettingsRequestInjector) generatedComponent()).inject((IptvGroupSettingsRequest) UnsafeCasts.unsafeCast(this));
        }
    }
}
