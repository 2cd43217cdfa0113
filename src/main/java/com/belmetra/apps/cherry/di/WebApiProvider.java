package com.belmetra.apps.cherry.di;

import android.content.Context;

public final class WebApiProvider implements f.a.a_2 {
  public static c.d.b.a.b.a_2 provideWebApi(Context context) {
    return d.b.c_2.c(AppModule.createWebApi(context));
  }
}
