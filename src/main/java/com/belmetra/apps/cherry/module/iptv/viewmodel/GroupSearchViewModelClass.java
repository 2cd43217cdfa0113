/*
 * Returns a fixed, fully qualified class name string for IptvGroupSearchViewModel in this package.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

public final class GroupSearchViewModelClass {

    public static String getClassName() {
        return "com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupSearchViewModel";
    }
}
