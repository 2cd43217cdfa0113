package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.onlineSubtitle.IOnlineSubtitle;
import com.belmetra.lib.commons.settings.ISettings;

public final class OnlineSubtitleProvider implements f.a.a_2 {
  public static IOnlineSubtitle provideOnlineSubtitle(Context context, AppContext appContext,
      ISettings settings) {
    return d.b.c_2.c(AppModule.createOnlineSubtitle(context, appContext, settings));
  }
}
