package com.belmetra.apps.cherry.di;

import com.belmetra.lib.commons.future.IAppExecutors;

public final class AppExecutorsProvider implements f.a.a_2 {
  public static IAppExecutors provideAppExecutors() {
    return d.b.c_2.c(AppModule.createAppExecutors());
  }
}
