package com.belmetra.apps.cherry.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebApiProvider {
  public static c.d.b.a.b.a_2 provideWebApi(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.createWebApi(context));
  }
}
