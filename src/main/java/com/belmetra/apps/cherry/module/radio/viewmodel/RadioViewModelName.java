/*
 * Supplies the radio view model's fully qualified class name as text.
 */
package com.belmetra.apps.cherry.module.radio.viewmodel;

public final class RadioViewModelName {
    public static String className() {
        return "com.belmetra.apps.cherry.module.radio.viewmodel.RadioViewModel";
    }
}
