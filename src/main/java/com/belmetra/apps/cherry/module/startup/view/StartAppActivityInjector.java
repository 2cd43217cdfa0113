/*
 * Implemented by the generated component; BaseStartAppActivity casts to it to inject a
 * StartAppActivity once.
 */
package com.belmetra.apps.cherry.module.startup.view;

public interface StartAppActivityInjector {
    void injectStartApp(StartAppActivity activity);
}
