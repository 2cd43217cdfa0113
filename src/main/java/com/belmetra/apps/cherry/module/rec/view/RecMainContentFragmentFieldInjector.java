/*
 * Assigns an ErrorAwareNavigator to a RecMainContentFragment's navigator field.
 */
package com.belmetra.apps.cherry.module.rec.view;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class RecMainContentFragmentFieldInjector
{
    public static void injectService(RecMainContentFragment obj, ErrorAwareNavigator navigator)
    {
        obj.navigator = navigator;
    }
}
