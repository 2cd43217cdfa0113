/*
 * Builds a new NavigatorHolder on each call, with its navigator field null.
 */
package com.belmetra.apps.cherry.dvr;

import javax.inject.Provider;

public final class NavigatorProviderFactory {
  public static NavigatorHolder createProvider() {
    return new NavigatorHolder();
  }
}
