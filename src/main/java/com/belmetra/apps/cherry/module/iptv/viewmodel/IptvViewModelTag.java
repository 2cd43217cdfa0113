/*
 * Re-exposes that class name through Dagger's provided-value null check.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IptvViewModelTag {

    public static String getClassName() {
        // Never throws, because the source is a constant literal.
        return Preconditions.checkNotNullFromProvides(IptvViewModelClass.getClassName());
    }
}
