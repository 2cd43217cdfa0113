package com.belmetra.apps.cherry.module.vod.viewmodel;

/**
 * Fully qualified class name of the VodInfoViewModel
 */
public final class VodInfoViewModelName {
  public static String get() {
    return "com.belmetra.apps.cherry.module.vod.viewmodel.VodInfoViewModel";
  }
}
