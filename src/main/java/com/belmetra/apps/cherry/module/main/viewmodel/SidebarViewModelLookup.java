/*
 * Passes the SidebarViewModel class name from SidebarViewModelName through c_2.c and returns the
 * result.
 */
package com.belmetra.apps.cherry.module.main.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SidebarViewModelLookup {
    public static String getName() {
        return Preconditions.checkNotNullFromProvides(SidebarViewModelName.getName());
    }
}
