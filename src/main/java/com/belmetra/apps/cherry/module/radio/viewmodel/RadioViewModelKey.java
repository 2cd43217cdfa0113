/*
 * Key built by passing the radio view model's name to d.b.c_2.c.
 */
package com.belmetra.apps.cherry.module.radio.viewmodel;

import f.a.a_2;

public final class RadioViewModelKey implements a_2 {
    public static String key() {
        return d.b.c_2.c(RadioViewModelName.className());
    }
}
