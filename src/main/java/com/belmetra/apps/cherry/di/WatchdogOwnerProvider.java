package com.belmetra.apps.cherry.di;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.future.IAppExecutors;

public final class WatchdogOwnerProvider implements f.a.a_2 {
  public static WatchdogOwner provideWatchdogOwner(IAppExecutors appExecutors,
      ErrorAwareNavigator navigator) {
    return d.b.c_2.c(AppModule.createWatchdogOwner(appExecutors, navigator));
  }
}
