/*
 * Implements a_2 with one static method returning c_2.c applied to
 * EpgPlayerViewModelClass.getClassName().
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IptvNameProvider {
    public static String provideClassName() {
        return Preconditions.checkNotNullFromProvides(EpgPlayerViewModelClass.getClassName());
    }
}
