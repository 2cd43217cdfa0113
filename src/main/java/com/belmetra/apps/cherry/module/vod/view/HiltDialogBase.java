/*
 * Base dialog that joins the dialog fragment to Dagger Hilt. On first attach it wraps the host
 * Context, then asks the component for VodDetailInjector and passes itself, cast to
 * VodPlayerExitDialog, to injectVodDetail. The component manager is made lazily and shared by
 * generatedComponent and the view model factory. componentContext also marks that injection has
 * already run. Layout inflaters are wrapped the same way, so views the dialog inflates reach the
 * same component.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.ui.base.DialogBase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltDialogBase<VM extends BaseViewModel, B extends ViewDataBinding> extends DialogBase<VM, B> implements GeneratedComponentManager {
// Holds the ContextWrapper created when on Activity Context is available.
    private ContextWrapper componentContext;
    /**
     * Cached component manager instance.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Lock for the double-checked creation in componentManager; the volatile field lets threads
     * that skip the lock see the finished instance.
     */
    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * @return the component manager for this fragment.
     */
    public final FragmentComponentManager componentManager() {
        // The unlocked test avoids locking once the manager exists; the second test inside the
        // lock stops two racing callers from each building one.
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
     * Overridable factory, reached at most once per instance through componentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Whether injection has already run.
     */
    private boolean injected = false;

    protected void inject() {
        // The flag makes repeated calls inject only once, for example when both onAttach overloads
        // run.
        if (!injected) {
            injected = true;
            ((VodDetailInjector) generatedComponent()).injectVodDetail(
                    ((VodPlayerExitDialog) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // Returns null until onAttach has wrapped the base Context; after that callers get the
        // wrapper, not the plain Activity Context.
        return componentContext;
    }

    private void injectIfNeeded() {
        // componentContext is null only before the first attach, so it gates both the wrap and the
        // inject call.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated for this dialog reach the fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // On first attach wrappedActivity is null and the check passes. A later attach must come
        // from the same Activity; a reattach to another one throws IllegalStateException.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

}
