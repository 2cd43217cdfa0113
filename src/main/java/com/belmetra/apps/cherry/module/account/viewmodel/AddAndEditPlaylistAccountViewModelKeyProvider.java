/*
 * Returns the fully qualified AddAndEditPlaylistAccountViewModel class name, checked non-null
 * through Dagger's checkNotNullFromProvides.
 */
package com.belmetra.apps.cherry.module.account.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddAndEditPlaylistAccountViewModelKeyProvider {
    public static String getClassName() {
        return Preconditions.checkNotNullFromProvides(AddAndEditPlaylistAccountViewModelName.getClassName());
    }
}
