/*
 * Wraps the fragment's context and layout inflater through f_2 and lazily builds a shared
 * componentManager, injecting the fragment once on first attach. Both onAttach overloads call
 * initContext, which creates the wrapper only while it is null and then calls injectOnce, so
 * repeated attaches do not inject again. getContext returns the wrapper, which stays null until
 * the first attach.
 */
package com.belmetra.apps.cherry.module.rec.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.BaseBindingFragment;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment base that holds the Hilt component and injects the fragment once it is attached.
 */
abstract class BaseHiltFragment<VM extends BaseViewModel,B extends ViewDataBinding> extends BaseBindingFragment<VM,B> implements GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            // The wrapper is stored before injection, so a second attach sees it and skips both
            // steps.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectOnce();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check if we have a contextWrapper.
        final ContextWrapper wrapper = contextWrapper;
        // A second attach must reach the same activity the wrapper was built for; d.a.c.d_2.c
        // receives that check together with the message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
    }

    /**
     * Gets the component manager, creating it if needed.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field ensures only one componentManager is
        // created, even with concurrent callers.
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
     * Creates the component manager that is used by this class.
     *
     * @return new component manager
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            // The object from b() must be an AddScheduleTaskInjector, and e_2.a(this) must yield
            // an AddScheduleTaskDialog, or these casts throw.
            AddScheduleTaskInjector injector = (AddScheduleTaskInjector) this.generatedComponent();
            injector.inject((AddScheduleTaskDialog) UnsafeCasts.unsafeCast(this));
        }
    }
}
