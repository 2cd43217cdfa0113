/*
 * Gives SettingsActivity Hilt injection. It builds an ActivityComponentManager lazily and, when
 * the activity first gets a context, has the generated component inject the activity's fields. The
 * listener is registered in the constructor, so it is in place before the context arrives. Default
 * view models come from Hilt's activity factory and therefore from the same component.
 */
package com.belmetra.apps.cherry.module.main.view;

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

abstract class InjectedActivityBase<VM extends BaseViewModel, B extends ViewDataBinding> extends ActivityBase<VM, B> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked creation in componentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Makes injectIfNeeded inject only once, even if the context listener fires again.
     */
    private boolean injected = false;

    InjectedActivityBase() {
        super();
        init();
    }

    private void init() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getActivityFactory(this);
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory hook; componentManager calls it at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag is set before injecting, so a re-entrant call does nothing. The cast expects this
     * object to be a SettingsActivity.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((SettingsActivityComponent) generatedComponent()).injectSettings(((SettingsActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
