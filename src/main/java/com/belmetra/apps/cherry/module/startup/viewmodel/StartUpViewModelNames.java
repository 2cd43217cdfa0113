/*
 * Holds StartUpViewModel's fully qualified class name as a constant string.
 */
package com.belmetra.apps.cherry.module.startup.viewmodel;

public final class StartUpViewModelNames {

  public static String getViewModelClassName() {
    return "com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModel";
  }
}
