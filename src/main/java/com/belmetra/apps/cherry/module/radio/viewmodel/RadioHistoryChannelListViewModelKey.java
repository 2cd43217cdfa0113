/*
 * Key built by passing the radio history class name to d.b.c_2.c.
 */
package com.belmetra.apps.cherry.module.radio.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RadioHistoryChannelListViewModelKey {
    public static String key() {
        return Preconditions.checkNotNullFromProvides(RadioHistoryChannelListViewModelName.className());
    }
}
