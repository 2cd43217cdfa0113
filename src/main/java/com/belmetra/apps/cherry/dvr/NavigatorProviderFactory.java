package com.belmetra.apps.cherry.dvr;

import javax.inject.Provider;

public final class NavigatorProviderFactory implements Provider {
  public static NavigatorHolder createProvider() {
    return new NavigatorHolder();
  }
}
