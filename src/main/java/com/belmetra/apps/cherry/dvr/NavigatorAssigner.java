/*
 * Writes the given navigator straight into the holder's navigator field, replacing whatever it
 * held.
 */
package com.belmetra.apps.cherry.dvr;

public final class NavigatorAssigner {
    public static void assign(
            NavigatorHolder target, DefaultNavigator navigator) {
        target.navigator = navigator;
    }
}
