package com.belmetra.apps.cherry.di;

import com.belmetra.lib.commons.cherry.api.AppContext;

public final class AppContextProvider implements f.a.a_2 {
  public static AppContext provideAppContext() {
    return d.b.c_2.c(AppModule.createAppContext());
  }
}
