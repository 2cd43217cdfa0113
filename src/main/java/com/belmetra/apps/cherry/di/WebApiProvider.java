/*
 * Supplies the MediaInfoWebApi from AppModule.createWebApi, with Dagger's Preconditions throwing
 * NullPointerException on a null result.
 */
package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.lib.commons.tmdb.api.MediaInfoWebApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebApiProvider {
  public static MediaInfoWebApi provideWebApi(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.createWebApi(context));
  }
}
