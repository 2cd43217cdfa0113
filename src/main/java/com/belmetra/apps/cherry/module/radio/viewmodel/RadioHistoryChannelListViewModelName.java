/*
 * Supplies the radio history channel list view model's fully qualified class name.
 */
package com.belmetra.apps.cherry.module.radio.viewmodel;

public final class RadioHistoryChannelListViewModelName {
    public static String className() {
        return "com.belmetra.apps.cherry.module.radio.viewmodel.RadioHistoryChannelListViewModel";
    }
}
