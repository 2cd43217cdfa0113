/*
 * Returns a fixed, fully qualified view model class name as a string.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

public final class IptvViewModelClass {

    public static String getClassName() {
        return "com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel";
    }
}
