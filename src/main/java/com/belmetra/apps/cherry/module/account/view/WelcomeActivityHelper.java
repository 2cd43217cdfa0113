/*
 * Writes the package-private navigator field of a WelcomeActivity for callers outside the class.
 */
package com.belmetra.apps.cherry.module.account.view;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class WelcomeActivityHelper {
    public static void setNavigator(WelcomeActivity activity, ErrorAwareNavigator navigator) {
        activity.navigator = navigator;
    }
}
