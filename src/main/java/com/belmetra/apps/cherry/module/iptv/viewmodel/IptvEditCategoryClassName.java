/*
 * Supplies the fully qualified IptvEditCategoryViewModel class name as a fixed string.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

public final class IptvEditCategoryClassName {
    public static String getEditCategoryClassName() {
        return "com.belmetra.apps.cherry.module.iptv.viewmodel.IptvEditCategoryViewModel";
    }
}
