/*
 * Returns a fixed, fully qualified class name string for EpgPlayerViewModel in this package.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

public final class EpgPlayerViewModelClass {

    public static String getClassName() {
        return "com.belmetra.apps.cherry.module.iptv.viewmodel.EpgPlayerViewModel";
    }
}
