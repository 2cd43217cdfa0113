/*
 * Activity base that injects itself once its Context exists. A listener added in the constructor
 * calls inject, which takes VodSeriesInjector from the component and passes this, cast to
 * VodSeriesActivity. The ActivityComponentManager is built on first use and kept for
 * generatedComponent. Default view models come from the Hilt activity factory.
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

abstract class VodSeriesActivityBase<VM extends BaseViewModel, B extends ViewDataBinding> extends ActivityBase<VM, B> implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    VodSeriesActivityBase() {
        // The listener must be added here, before the Activity is given a Context, or inject would
        // never run.
        init();
    }

    private void init() {
        // Injection runs once a Context is available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The outer check skips locking once set; the inner one, under componentLock, stops a
        // second manager being built by a racing thread.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Whether injection has already run.
     */
    private boolean injected = false;

    protected void inject() {
        // The flag stops a repeat call from injecting twice.
        if (!injected) {
            injected = true;
            ((VodSeriesInjector) generatedComponent()).injectVodSeries(
                    ((VodSeriesActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default view model factory for this Activity, taken from Hilt.
        return DefaultViewModelFactories.getActivityFactory(this);
    }

}
