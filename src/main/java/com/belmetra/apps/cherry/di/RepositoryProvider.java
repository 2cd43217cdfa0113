/*
 * Supplies the IRepository from AppModule.createRepository, with a null result rejected by
 * Dagger's Preconditions.
 */
package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryProvider {
  public static IRepository provideRepository(Context context, AppContext appContext,
      IHttpClient httpClient, ISettings settings, WatchdogOwner watchdogOwner) {
    // The WatchdogOwner and IHttpClient arguments are built first, and the result later feeds
    // MgaProvider, so this call sits between them.
    return Preconditions.checkNotNullFromProvides(AppModule.createRepository(context, appContext, httpClient, settings, watchdogOwner));
  }
}
