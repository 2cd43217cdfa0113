package com.belmetra.apps.cherry.module.account.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.ActivityBase;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class WelcomeActivityBase<VM extends BaseViewModel, B extends ViewDataBinding> extends ActivityBase<VM, B> implements
        GeneratedComponentManagerHolder {
    WelcomeActivityBase() {
        init();
    }

    // Injection waits until the activity has a context.
    private void init() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this);
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager ideally only once for this Activity. Since this method will be
     * called within a synchronized block, make sure to not perform any operations that might cause
     * another synchronization on the same lock used in this method and cause a deadlock.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((WelcomeActivityInjector) generatedComponent()).inject(
                    (WelcomeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
