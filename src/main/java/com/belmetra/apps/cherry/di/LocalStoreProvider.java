package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.apps.cherry.update.helper.UpdateChecker;

public final class LocalStoreProvider implements f.a.a_2 {
  public static UpdateChecker provideLocalStore(Context context) {
    return d.b.c_2.c(AppModule.createLocalStore(context));
  }
}
