package com.belmetra.apps.cherry.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FfmpegProvider {
  public static c.d.b.a.a.a_2 provideFfmpeg(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.createFfmpeg(context));
  }
}
