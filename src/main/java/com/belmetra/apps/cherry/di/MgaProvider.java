/*
 * Supplies the IMga built by AppModule.createMga, with a null result rejected by Dagger's
 * Preconditions.
 */
package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.settings.ISettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MgaProvider {
  public static IMga provideMga(Context context, AppContext appContext, ISettings settings,
      IRepository repository, EventBus eventBus) {
    // The repository argument must already exist, so the repository and its WatchdogOwner and
    // IHttpClient are built before this call.
    return Preconditions.checkNotNullFromProvides(AppModule.createMga(context, appContext, settings, repository, eventBus));
  }
}
