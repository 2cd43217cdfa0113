/*
 * Returns a fixed, fully qualified class name string for EpgListViewModel in this package.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

public final class EpgListViewModelClass {

    public static String getClassName() {
        return "com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel";
    }
}
