/*
 * Holds the fully qualified name of the add-schedule-task view model class as a string constant.
 */
package com.belmetra.apps.cherry.module.rec.viewmodel;

public final class RecAddScheduleTaskViewModelClassName {
  public static String getClassName() {
    return "com.belmetra.apps.cherry.module.rec.viewmodel.RecAddScheduleTaskViewModel";
  }
}
