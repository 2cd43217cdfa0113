/*
 * Static helper that writes the given navigator into the App's navigator field.
 */
package com.belmetra.apps.cherry;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class AppStateSetter {
    public static void setState(App hiltState, ErrorAwareNavigator errorAwareNavigator) {
        hiltState.navigator = errorAwareNavigator;
    }
}
