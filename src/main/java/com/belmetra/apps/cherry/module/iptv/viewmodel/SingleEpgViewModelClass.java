/*
 * Returns a fixed, fully qualified class name string for SingleEpgViewModel in this package.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

public final class SingleEpgViewModelClass {

    public static String getClassName() {
        return "com.belmetra.apps.cherry.module.iptv.viewmodel.SingleEpgViewModel";
    }
}
