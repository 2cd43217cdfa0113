/*
 * Assigns the navigator field of a DownloadActivity directly, which works because both classes
 * share a package and the field is package-private.
 */
package com.belmetra.apps.cherry.module.startup.update.ui;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class DownloadActivityNavigatorInjector {
  public static void setNavigator(DownloadActivity activity, ErrorAwareNavigator navigator) {
    activity.navigator = navigator;
  }
}
