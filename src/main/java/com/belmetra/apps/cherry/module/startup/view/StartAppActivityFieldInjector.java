/*
 * Assigns the settings dependency directly to the activity's protected field, which is reachable
 * because both classes share a package.
 */
package com.belmetra.apps.cherry.module.startup.view;

import com.belmetra.lib.commons.settings.ISettings;

public final class StartAppActivityFieldInjector {
  public static void injectSettings(StartAppActivity startAppActivity, ISettings settings) {
    startAppActivity.settings = settings;
  }
}
