package com.belmetra.apps.cherry.module.vod.viewmodel;

/**
 * Fully qualified class name of the VodMainViewModel
 */
public final class VodMainViewModelName {
  public static String get() {
    return "com.belmetra.apps.cherry.module.vod.viewmodel.VodMainViewModel";
  }
}
