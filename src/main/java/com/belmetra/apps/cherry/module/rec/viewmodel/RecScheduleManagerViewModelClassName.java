/*
 * Holds the fully qualified name of the schedule manager view model class as a string constant.
 */
package com.belmetra.apps.cherry.module.rec.viewmodel;

public final class RecScheduleManagerViewModelClassName {
  public static String getClassName() {
    return "com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleManagerViewModel";
  }
}
