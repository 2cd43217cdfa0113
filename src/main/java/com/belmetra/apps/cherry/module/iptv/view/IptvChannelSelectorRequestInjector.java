/*
 * Declares the hook that supplies dependencies to an IptvChannelSelectorRequest fragment.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface IptvChannelSelectorRequestInjector {
    void inject(IptvChannelSelectorRequest fragment);
}
