package com.belmetra.apps.cherry.module.startup.viewmodel;

import d.b.c_2;

import f.a.a_2;

public final class StartUpViewModelNameProvider implements a_2 {
  public static String provideViewModelClassName() {
    return c_2.c(StartUpViewModelNames.getViewModelClassName());
  }
}
