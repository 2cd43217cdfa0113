/*
 * Component contract through which HiltInjectedGroupAddChannelsActivity injects
 * IptvGroupAddChannelsActivity.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface IptvGroupAddChannelsActivityInjector {
    void injectIptvGroupAddChannels(IptvGroupAddChannelsActivity activity);
}
