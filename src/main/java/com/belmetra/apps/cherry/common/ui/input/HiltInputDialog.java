/*
 * Gives the input dialog Hilt injection without an annotated base. On attach it wraps the host
 * context with FragmentComponentManager, fetches the fragment component and passes this dialog to
 * its InputDialogInjector. getContext and the layout inflater both return wrapped contexts, so
 * views and view models created afterwards resolve through the same component. The component
 * manager is created lazily once. Injection runs at most once per instance, whichever onAttach
 * overload fires first.
 */
package com.belmetra.apps.cherry.common.ui.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltInputDialog<B extends ViewDataBinding> extends BaseDialogFragment<B> implements GeneratedComponentManager {
    private ContextWrapper baseContext;
    /**
     * Volatile so the double-checked creation in getComponentManager hands other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (baseContext == null) {
            // Runs only while baseContext is null, so when both onAttach overloads fire, the
            // wrapper is created and inject is called just once.
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null until onAttach has run initContext.
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater's context as well, so views inflated for this dialog can reach the
        // fragment component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(
                        super.onGetLayoutInflater(savedInstanceState), this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Hilt 组件注入, 具体找到 {@link InputDialogInjector#inject(InputDialogFragmentWrapper)} 方法的子类实现.
     */
    protected void inject() {
        // The flag is set before injecting, so a repeated or reentrant call returns without
        // injecting twice.
        if (!injected) {
            injected = true;
            InputDialogFragmentWrapper wrapper = UnsafeCasts.unsafeCast(this);
            // Throws ClassCastException if the fragment component does not implement
            // InputDialogInjector. The wrapper cast above is only valid when this object is an
            // InputDialogFragmentWrapper.
            InputDialogInjector injector = (InputDialogInjector) generatedComponent();
            injector.inject(wrapper);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = baseContext;
        // The condition holds on the first attach, when no wrapper exists yet, or when the dialog
        // is re-attached to the same activity the wrapper was built from.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
    }
}
