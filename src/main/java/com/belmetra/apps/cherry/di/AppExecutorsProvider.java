/*
 * Supplies the IAppExecutors from AppModule.createAppExecutors; Dagger's Preconditions throws
 * NullPointerException if that factory returns null.
 */
package com.belmetra.apps.cherry.di;

import com.belmetra.lib.commons.future.IAppExecutors;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppExecutorsProvider {
  public static IAppExecutors provideAppExecutors() {
    return Preconditions.checkNotNullFromProvides(AppModule.createAppExecutors());
  }
}
