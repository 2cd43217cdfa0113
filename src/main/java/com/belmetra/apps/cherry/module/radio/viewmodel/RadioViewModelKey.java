/*
 * Key built by passing the radio view model's name to d.b.c_2.c.
 */
package com.belmetra.apps.cherry.module.radio.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RadioViewModelKey {
    public static String key() {
        return Preconditions.checkNotNullFromProvides(RadioViewModelName.className());
    }
}
