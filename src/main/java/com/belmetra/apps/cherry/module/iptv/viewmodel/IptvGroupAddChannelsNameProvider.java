/*
 * Implements a_2 with a static method returning c_2.c applied to the group add-channels view model
 * class name.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IptvGroupAddChannelsNameProvider {
    public static String provideClassName() {
        return Preconditions.checkNotNullFromProvides(IptvGroupAddChannelsClassName.getGroupAddChannelsClassName());
    }
}
