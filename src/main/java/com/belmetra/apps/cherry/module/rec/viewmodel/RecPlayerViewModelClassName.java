/*
 * Holds the fully qualified name of the player view model class as a string constant.
 */
package com.belmetra.apps.cherry.module.rec.viewmodel;

public final class RecPlayerViewModelClassName {
  public static String getClassName() {
    return "com.belmetra.apps.cherry.module.rec.viewmodel.RecPlayerViewModel";
  }
}
