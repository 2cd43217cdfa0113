package com.belmetra.apps.cherry.module.vod.viewmodel;

/**
 * Fully qualified class name of the VodEditCategoryViewModel
 */
public final class VodEditCategoryViewModelName {
  public static String get() {
    return "com.belmetra.apps.cherry.module.vod.viewmodel.VodEditCategoryViewModel";
  }
}
