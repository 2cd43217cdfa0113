/*
 * Static setter the generated component calls to fill IptvGroupAddChannelsActivity's navigator.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class IptvGroupAddChannelsActivityFieldInjector {
    public static void injectNavigator(IptvGroupAddChannelsActivity instance, ErrorAwareNavigator navigator) {
        instance.navigator = navigator;
    }
}
