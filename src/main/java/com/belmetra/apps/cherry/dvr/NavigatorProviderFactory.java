package com.belmetra.apps.cherry.dvr;

import f.a.a_2;

public final class NavigatorProviderFactory implements a_2 {
  public static NavigatorHolder createProvider() {
    return new NavigatorHolder();
  }
}
