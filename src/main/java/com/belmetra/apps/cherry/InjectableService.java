/*
 * Service base that lazily creates one g_2 holder for this service. On the first onCreate it casts
 * the holder's component to ServiceInjector and injects the AutoLoginService obtained from
 * d.a.c.e_2.a(this), before LifecycleService's own setup runs.
 */
package com.belmetra.apps.cherry;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableService extends LifecycleService implements GeneratedComponentManagerHolder {

    /**
     * volatile, so the unlocked first read in getComponentHolder never sees a partly built holder.
     */
    private volatile ServiceComponentManager component;
    private final Object lock = new Object();
    private boolean injected = false;

    // Lazily creates the component holder with double-checked locking.
    public final ServiceComponentManager componentManager() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ServiceComponentManager createComponent() {
        return new ServiceComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a call that throws is not retried on a later
            // onCreate.
            injected = true;
            ((ServiceInjector) generatedComponent())
                    .injectService(
                            (AutoLoginService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        injectOnce();
        super.onCreate();
    }
}
