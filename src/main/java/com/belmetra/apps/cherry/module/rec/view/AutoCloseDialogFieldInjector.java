/*
 * Assigns a settings instance to an AutoCloseDialog's package-visible field, which
 * getAutoHideDelay reads.
 */
package com.belmetra.apps.cherry.module.rec.view;

import com.belmetra.lib.commons.settings.ISettings;

public final class AutoCloseDialogFieldInjector
{
    public static void injectSettings(AutoCloseDialog obj, ISettings settings)
    {
        obj.settings = settings;
    }
}
