/*
 * Key built by passing the radio history class name to d.b.c_2.c.
 */
package com.belmetra.apps.cherry.module.radio.viewmodel;

import f.a.a_2;

public final class RadioHistoryChannelListViewModelKey implements a_2 {
    public static String key() {
        return d.b.c_2.c(RadioHistoryChannelListViewModelName.className());
    }
}
