package com.belmetra.apps.cherry.di;

import android.content.Context;

public final class FfmpegProvider implements f.a.a_2 {
  public static c.d.b.a.a.a_2 provideFfmpeg(Context context) {
    return d.b.c_2.c(AppModule.createFfmpeg(context));
  }
}
