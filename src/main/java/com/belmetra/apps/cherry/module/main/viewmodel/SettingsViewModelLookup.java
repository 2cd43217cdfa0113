/*
 * Passes the SettingsViewModel class name from SettingsViewModelName through c_2.c and returns the
 * result.
 */
package com.belmetra.apps.cherry.module.main.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsViewModelLookup {
    public static String getName() {
        return Preconditions.checkNotNullFromProvides(SettingsViewModelName.getName());
    }
}
