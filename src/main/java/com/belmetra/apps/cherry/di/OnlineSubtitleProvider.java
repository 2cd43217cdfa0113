/*
 * Supplies the IOnlineSubtitle from AppModule.createOnlineSubtitle, with a null result rejected by
 * Dagger's Preconditions. The saved language list is read from settings once, at creation.
 */
package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.onlineSubtitle.IOnlineSubtitle;
import com.belmetra.lib.commons.settings.ISettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnlineSubtitleProvider {
  public static IOnlineSubtitle provideOnlineSubtitle(Context context, AppContext appContext,
      ISettings settings) {
    return Preconditions.checkNotNullFromProvides(AppModule.createOnlineSubtitle(context, appContext, settings));
  }
}
