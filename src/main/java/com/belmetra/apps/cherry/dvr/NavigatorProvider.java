/*
 * Declares the lookup that maps a NavigationMode to a Navigator.
 */
package com.belmetra.apps.cherry.dvr;

public interface NavigatorProvider {
    Navigator provideNavigator(NavigationMode value);
}
