/*
 * Abstract base whose component comes from a d_2 holder, and the holder's factory builds
 * AppComponentImpl with a context module for this object. onCreate casts that component to
 * AppInjector and injects the App.
 */
package com.belmetra.apps.cherry;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableActivity extends Application implements GeneratedComponentManagerHolder {

    private final ApplicationComponentManager componentHolder =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return AppComponentImpl.builder()
                            .applicationContextModule(new ApplicationContextModule(InjectableActivity.this)).build();
                }
            });

    public final ApplicationComponentManager componentManager() {
        return componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppInjector) generatedComponent())
                .inject((App) UnsafeCasts.unsafeCast(this));
        // Injection comes first, so the fields are already set when the superclass's onCreate
        // runs.
        super.onCreate();
    }

}
