/*
 * Supplies the fully qualified IptvGroupAddChannelsViewModel class name as a fixed string literal.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

public final class IptvGroupAddChannelsClassName {
    public static String getGroupAddChannelsClassName() {
        return "com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsViewModel";
    }
}
