package com.belmetra.apps.cherry.module.startup.view;

public interface StartAppActivityInjector {
    void injectStartAppActivity(StartAppActivity activity);
}
