/*
 * Supplies the OkHttpClient from AppModule.createOkHttpClient and throws when that factory returns
 * null.
 */
package com.belmetra.apps.cherry.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider {
  public static OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(AppModule.createOkHttpClient());
  }
}
