/*
 * Holds the fully qualified name of the conflicting-event view model class as a string constant.
 */
package com.belmetra.apps.cherry.module.rec.viewmodel;

public final class RecConflictingEventViewModelClassName {
  public static String getClassName() {
    return "com.belmetra.apps.cherry.module.rec.viewmodel.RecConflictingEventViewModel";
  }
}
