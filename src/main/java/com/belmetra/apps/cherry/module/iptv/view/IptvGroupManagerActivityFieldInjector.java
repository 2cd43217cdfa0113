/*
 * Static setter the generated component calls to fill IptvGroupManagerActivity's navigator.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class IptvGroupManagerActivityFieldInjector {
    public static void injectNavigator(IptvGroupManagerActivity instance, ErrorAwareNavigator navigator) {
        instance.presenter = navigator;
    }
}
