/*
 * Returns the fully qualified InputPinCodeViewModel class name as a string.
 */
package com.belmetra.apps.cherry.module.main.viewmodel;

public final class InputPinCodeViewModelName {
    public static String getName() {
        return "com.belmetra.apps.cherry.module.main.viewmodel.InputPinCodeViewModel";
    }
}
