package com.belmetra.apps.cherry.module.vod.viewmodel;

import d.b.c_2;

import f.a.a_2;

/**
 * Fully qualified class name of the VodSearchVieModel, passed through c_2.c
 */
public final class EncodedVodSearchViewModelName implements a_2 {
  public static String get() {
    return c_2.c(VodSearchViewModelName.get());
  }
}
