package com.belmetra.apps.cherry.module.vod.viewmodel;

/**
 * Fully qualified class name of the VodSubtitleViewModel
 */
public final class VodSubtitleViewModelName {
  public static String get() {
    return "com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel";
  }
}
