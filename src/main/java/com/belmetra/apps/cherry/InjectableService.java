/*
 * Service base that lazily creates one g_2 holder for this service. On the first onCreate it casts
 * the holder's component to ServiceInjector and injects the AutoLoginService obtained from
 * d.a.c.e_2.a(this), before LifecycleService's own setup runs.
 */
package com.belmetra.apps.cherry;

import androidx.lifecycle.LifecycleService;

import d.a.b.d.d.g_2;

abstract class InjectableService extends LifecycleService implements d.a.c.c_2 {

    /**
     * volatile, so the unlocked first read in getComponentHolder never sees a partly built holder.
     */
    private volatile g_2 component;
    private final Object lock = new Object();
    private boolean injected = false;

    // Lazily creates the component holder with double-checked locking.
    public final g_2 getComponentHolder() {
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
    public final Object b() {
        return getComponentHolder().b();
    }

    protected g_2 createComponent() {
        return new g_2(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a call that throws is not retried on a later
            // onCreate.
            injected = true;
            ((ServiceInjector) b())
                    .injectService(
                            (AutoLoginService) d.a.c.e_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        injectOnce();
        super.onCreate();
    }
}
