/*
 * Assigns a BaseFocusHelper to a RecMainActivity's keyHandler field.
 */
package com.belmetra.apps.cherry.module.rec.view;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;

public final class RecMainActivityFieldInjector
{
    public static void injectListener(RecMainActivity obj, BaseFocusHelper focusHelper)
    {
        obj.keyHandler = focusHelper;
    }
}
