package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import okhttp3.OkHttpClient;

public final class HttpClientProvider implements f.a.a_2 {
  public static IHttpClient provideHttpClient(Context context, OkHttpClient okHttpClient) {
    return d.b.c_2.c(AppModule.createHttpClient(context, okHttpClient));
  }
}
