/*
 * Sets BaseFragment's eventBus; leaving it unset simply disables event handling.
 */
package com.belmetra.apps.cherry.common.ui;

import org.greenrobot.eventbus.EventBus;

public final class FragmentFieldInjector {

    public static void injectEventBus(BaseFragment arg, EventBus eventBus) {
        arg.eventBus = eventBus;
    }
}
