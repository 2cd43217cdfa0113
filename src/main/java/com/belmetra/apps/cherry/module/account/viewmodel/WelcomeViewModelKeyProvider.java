/*
 * Returns the fully qualified WelcomeViewModel class name, checked non-null through Dagger's
 * checkNotNullFromProvides.
 */
package com.belmetra.apps.cherry.module.account.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeViewModelKeyProvider {
    public static String getClassName() {
        return Preconditions.checkNotNullFromProvides(WelcomeViewModelName.getClassName());
    }
}
