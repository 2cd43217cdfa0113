package com.belmetra.apps.cherry.di;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements f.a.a_2 {
  public static OkHttpClient provideOkHttpClient() {
    return d.b.c_2.c(AppModule.createOkHttpClient());
  }
}
