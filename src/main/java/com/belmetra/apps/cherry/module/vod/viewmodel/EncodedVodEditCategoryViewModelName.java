package com.belmetra.apps.cherry.module.vod.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fully qualified class name of the VodEditCategoryViewModel, passed through c_2.c
 */
public final class EncodedVodEditCategoryViewModelName {
  public static String get() {
    return Preconditions.checkNotNullFromProvides(VodEditCategoryViewModelName.get());
  }
}
