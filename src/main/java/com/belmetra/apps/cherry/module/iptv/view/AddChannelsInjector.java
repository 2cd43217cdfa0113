/*
 * Declares member injection for an IptvGroupSelectorRequest.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface AddChannelsInjector {
    void inject(IptvGroupSelectorRequest addChannelsDialog);
}
