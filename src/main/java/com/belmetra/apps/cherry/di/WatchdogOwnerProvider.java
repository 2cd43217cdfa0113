/*
 * Supplies the WatchdogOwner from AppModule.createWatchdogOwner, with a null result rejected by
 * Dagger's Preconditions. It must exist before RepositoryProvider runs.
 */
package com.belmetra.apps.cherry.di;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.future.IAppExecutors;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WatchdogOwnerProvider {
  public static WatchdogOwner provideWatchdogOwner(IAppExecutors appExecutors,
      ErrorAwareNavigator navigator) {
    return Preconditions.checkNotNullFromProvides(AppModule.createWatchdogOwner(appExecutors, navigator));
  }
}
