/*
 * Passes the InputPinCodeViewModel class name from InputPinCodeViewModelName through c_2.c and
 * returns the result.
 */
package com.belmetra.apps.cherry.module.main.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InputPinCodeViewModelLookup {
    public static String getName() {
        return Preconditions.checkNotNullFromProvides(InputPinCodeViewModelName.getName());
    }
}
