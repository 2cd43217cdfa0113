package com.belmetra.apps.cherry.module.vod.viewmodel;

/**
 * Fully qualified class name of the VodDetailViewModel
 */
public final class VodDetailViewModelName {
  public static String get() {
    return "com.belmetra.apps.cherry.module.vod.viewmodel.VodDetailViewModel";
  }
}
