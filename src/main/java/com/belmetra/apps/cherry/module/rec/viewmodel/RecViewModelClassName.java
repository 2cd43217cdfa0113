/*
 * Holds the fully qualified name of the RecViewModel class as a string constant.
 */
package com.belmetra.apps.cherry.module.rec.viewmodel;

public final class RecViewModelClassName {
  public static String getClassName() {
    return "com.belmetra.apps.cherry.module.rec.viewmodel.RecViewModel";
  }
}
