/*
 * Sets BaseFragment's eventBus; leaving it unset simply disables event handling.
 */
package com.belmetra.apps.cherry.common.ui;

import org.greenrobot.eventbus.EventBus;

public final class BaseDialogFragmentInjector {

    public static void setEventBus(BaseFragment arg, EventBus eventBus) {
        arg.eventBus = eventBus;
    }
}
