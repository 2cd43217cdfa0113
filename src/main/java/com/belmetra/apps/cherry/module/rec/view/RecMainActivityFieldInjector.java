package com.belmetra.apps.cherry.module.rec.view;

import com.belmetra.apps.cherry.common.ui.focus.BaseFocusHelper;

public final class RecMainActivityFieldInjector
{
    public static void injectListener(RecMainActivity obj, BaseFocusHelper focusHelper)
    {
        obj.focusHelper = focusHelper;
    }
}
