/*
 * Supplies the UpdateChecker from AppModule.createLocalStore, with Dagger's Preconditions throwing
 * NullPointerException on a null result.
 */
package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.apps.cherry.update.helper.UpdateChecker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStoreProvider {
  public static UpdateChecker provideLocalStore(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.createLocalStore(context));
  }
}
