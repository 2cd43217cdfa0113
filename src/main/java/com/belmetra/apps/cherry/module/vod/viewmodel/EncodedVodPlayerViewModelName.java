package com.belmetra.apps.cherry.module.vod.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fully qualified class name of the VodPlayerViewModel, passed through c_2.c
 */
public final class EncodedVodPlayerViewModelName {
  public static String get() {
    return Preconditions.checkNotNullFromProvides(VodPlayerViewModelName.get());
  }
}
