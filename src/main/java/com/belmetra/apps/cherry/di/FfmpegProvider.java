/*
 * Supplies the PlayerFactory from AppModule.createFfmpeg; Dagger's Preconditions throws
 * NullPointerException if that factory returns null.
 */
package com.belmetra.apps.cherry.di;

import android.content.Context;

import dagger.internal.Preconditions;

import iptv.player.PlayerFactory;

import javax.inject.Provider;

public final class FfmpegProvider {
  public static PlayerFactory provideFfmpeg(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.createFfmpeg(context));
  }
}
