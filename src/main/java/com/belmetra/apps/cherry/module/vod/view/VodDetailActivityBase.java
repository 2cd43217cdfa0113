/*
 * Injects dependencies into an activity as soon as its context becomes available. The constructor
 * registers a context-available listener that calls injectIfNeeded. That method gets a
 * VodDetailActivityInjector from the activity component and passes it this instance cast to
 * VodDetailActivity. The component manager is created lazily under a lock and backs
 * generatedComponent. ViewModels requested without an explicit factory are built by Hilt's
 * activity factory.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.ActivityBase;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class VodDetailActivityBase<VM extends BaseViewModel, B extends ViewDataBinding> extends ActivityBase<VM, B>
        implements GeneratedComponentManager {

    /**
     * volatile so the unlocked first read in componentManager sees a fully built manager that
     * another thread published.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so a second context-available callback, or a re-entrant call,
     * does not inject again.
     */
    private boolean injected = false;

    VodDetailActivityBase() {
        init();
    }

    private void init() {
        // Registered from the constructor so injection runs when the activity first gets its
        // context, before subclass code can read the injected fields.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                VodDetailActivityBase.this.injectIfNeeded();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this);
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The cast to VodDetailActivity assumes every concrete subclass is that class; any
            // other subclass fails here with a ClassCastException.
            this.injected = true;
            ((VodDetailActivityInjector) generatedComponent()).injectVodDetail((VodDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
