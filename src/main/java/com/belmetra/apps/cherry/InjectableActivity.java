/*
 * Abstract base whose component comes from a d_2 holder, and the holder's factory builds
 * DaggerAppComponent with a context module for this object. onCreate casts that component to
 * AppInjector and injects the App.
 */
package com.belmetra.apps.cherry;

import c.d.c.a_2;

abstract class InjectableActivity extends a_2 implements d.a.c.c_2 {

    private final d.a.b.d.d.d_2 componentHolder =
            new d.a.b.d.d.d_2(new d.a.b.d.d.e_2() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .contextModule(new d.a.b.d.e.a_2(InjectableActivity.this)).build();
                }
            });

    public final d.a.b.d.d.d_2 getComponentHolder() {
        return componentHolder;
    }

    @Override
    public final Object b() {
        return getComponentHolder().b();
    }

    @Override
    public void onCreate() {
        ((AppInjector) b())
                .injectApp((App) d.a.c.e_2.a(this));
        // Injection comes first, so the fields are already set when the superclass's onCreate
        // runs.
        super.onCreate();
    }

}
