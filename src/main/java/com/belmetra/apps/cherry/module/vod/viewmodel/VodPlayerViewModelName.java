package com.belmetra.apps.cherry.module.vod.viewmodel;

/**
 * Fully qualified class name of the VodPlayerViewModel
 */
public final class VodPlayerViewModelName {
  public static String get() {
    return "com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel";
  }
}
