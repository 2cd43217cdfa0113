/*
 * Wraps the given OkHttpClient into an IHttpClient through AppModule.createHttpClient, with a null
 * result rejected by Dagger's Preconditions. The OkHttpClient must be built first.
 */
package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpClientProvider {
  public static IHttpClient provideHttpClient(Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.createHttpClient(context, okHttpClient));
  }
}
