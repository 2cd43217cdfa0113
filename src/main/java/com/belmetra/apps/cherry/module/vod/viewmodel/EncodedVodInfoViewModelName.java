package com.belmetra.apps.cherry.module.vod.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fully qualified class name of the VodInfoViewModel, passed through c_2.c
 */
public final class EncodedVodInfoViewModelName {
  public static String get() {
    return Preconditions.checkNotNullFromProvides(VodInfoViewModelName.get());
  }
}
