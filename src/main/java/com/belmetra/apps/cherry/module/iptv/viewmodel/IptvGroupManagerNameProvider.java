/*
 * Implements a_2 with a static method returning c_2.c applied to the group manager view model
 * class name.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IptvGroupManagerNameProvider {
    public static String provideClassName() {
        return Preconditions.checkNotNullFromProvides(IptvGroupManagerClassName.getGroupManagerClassName());
    }
}
