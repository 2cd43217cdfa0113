/*
 * Supplies the fully qualified IptvGroupManagerViewModel class name as a fixed string.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

public final class IptvGroupManagerClassName {
    public static String getGroupManagerClassName() {
        return "com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupManagerViewModel";
    }
}
