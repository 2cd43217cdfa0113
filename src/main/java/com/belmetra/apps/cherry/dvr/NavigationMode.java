/*
 * Modes that NavigatorProvider can build a navigator for; Normal is the only one and the default.
 */
package com.belmetra.apps.cherry.dvr;

public enum NavigationMode {
    Normal
}
