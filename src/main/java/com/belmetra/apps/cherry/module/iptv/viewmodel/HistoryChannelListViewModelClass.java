/*
 * Returns a fixed, fully qualified class name string for IptvHistoryChannelListViewModel in this
 * package.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

public final class HistoryChannelListViewModelClass {

    public static String getClassName() {
        return "com.belmetra.apps.cherry.module.iptv.viewmodel.IptvHistoryChannelListViewModel";
    }
}
