/*
 * Supplies the AppContext from AppModule.createAppContext; Dagger's Preconditions throws
 * NullPointerException if it returns null.
 */
package com.belmetra.apps.cherry.di;

import com.belmetra.lib.commons.cherry.api.AppContext;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppContextProvider {
  public static AppContext provideAppContext() {
    return Preconditions.checkNotNullFromProvides(AppModule.createAppContext());
  }
}
