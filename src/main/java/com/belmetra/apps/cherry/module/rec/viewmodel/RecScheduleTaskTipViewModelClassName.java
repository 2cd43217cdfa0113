/*
 * Holds the fully qualified name of the schedule-task tip view model class as a string constant.
 */
package com.belmetra.apps.cherry.module.rec.viewmodel;

public final class RecScheduleTaskTipViewModelClassName {
  public static String getClassName() {
    return "com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleTaskTipViewModel";
  }
}
