/*
 * Memberless abstract type joining AppInjector, the settings provider and three d.a interfaces.
 */
package com.belmetra.apps.cherry;

import com.belmetra.apps.cherry.di.AppModule;

import d.a.b.d.d.b_2;

public abstract class DialogComponent implements AppInjector,
        AppModule.SettingsProvider,
        b_2.b_3,
        d.a.b.d.d.g_2.a_2,
        d.a.c.a_2 {
}
