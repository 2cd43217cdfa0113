/*
 * Memberless abstract type joining AppInjector, the settings provider and three d.a interfaces.
 */
package com.belmetra.apps.cherry;

import com.belmetra.apps.cherry.di.AppModule;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class DialogComponent implements AppInjector, App.MgaEntryPoint,
        AppModule.SettingsProvider,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {
}
