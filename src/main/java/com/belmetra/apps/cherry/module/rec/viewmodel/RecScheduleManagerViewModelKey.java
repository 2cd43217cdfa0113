package com.belmetra.apps.cherry.module.rec.viewmodel;

import d.b.c_2;

import f.a.a_2;

public final class RecScheduleManagerViewModelKey implements a_2 {
  public static String get() {
    return c_2.c(
        RecScheduleManagerViewModelClassName.getClassName());}
}
