/*
 * Returns the schedule manager view model class name after passing it through Dagger's check,
 * which throws if a provided value is null.
 */
package com.belmetra.apps.cherry.module.rec.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecScheduleManagerViewModelKey {
  public static String get() {
    return Preconditions.checkNotNullFromProvides(
        RecScheduleManagerViewModelClassName.getClassName());}
}
