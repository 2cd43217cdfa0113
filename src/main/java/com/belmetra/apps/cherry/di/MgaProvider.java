package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.settings.ISettings;

import org.greenrobot.eventbus.EventBus;

public final class MgaProvider implements f.a.a_2 {
  public static IMga provideMga(Context context, AppContext appContext, ISettings settings,
      IRepository repository, EventBus eventBus) {
    return d.b.c_2.c(AppModule.createMga(context, appContext, settings, repository, eventBus));
  }
}
