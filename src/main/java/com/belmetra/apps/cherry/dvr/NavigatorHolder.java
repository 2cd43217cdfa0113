/*
 * Returns its package-private navigator for every NavigationMode; it stays null until assigned.
 */
package com.belmetra.apps.cherry.dvr;

public class NavigatorHolder implements NavigatorProvider{
    DefaultNavigator navigator;

    @Override
    public Navigator provideNavigator(NavigationMode value) {
        return navigator;
    }
}
