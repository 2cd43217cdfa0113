/*
 * Gives a player-menu fragment built on BaseFragment Hilt injection. On the first attach it wraps
 * the host context in a Hilt context wrapper, then injects itself once through the generated
 * component. That component comes from a lazily created, lock-guarded component manager.
 * getContext and the layout inflater both expose the wrapped context, so lookups and views made
 * through the fragment see the fragment's component. A fragment re-attached to a different
 * activity fails the state check in onAttach(Activity).
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.playercontrol.BaseFragment;
import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class ComponentInjectedFragment<VM extends BasePlayerViewModel, B extends ViewDataBinding> extends BaseFragment<VM, B> implements GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    /**
     * Null until the first attach; getContext returns this field, so it yields null before then.
     */
    private ContextWrapper contextWrapper;
    private boolean injected = false;

    private void attachContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext because this class's getContext returns the wrapper, which is
            // still null here. Injection follows at once, so fields are ready right after attach.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectFragment();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            // Set before the injector call so a second attach cannot inject twice.
            injected = true;
            ((VodPlayerMenuDialogInjector) generatedComponent()).injectPlayerMenu(
                    UnsafeCasts.unsafeCast(this));
        }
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
        attachContextWrapper();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater gives views inflated for this fragment a context tied to the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Both onAttach overloads call attachContextWrapper; whichever runs first builds the wrapper,
     * and the null check makes the other a no-op.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on a first attach or on a re-attach to the same activity; a wrapper left from
        // another activity throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        attachContextWrapper();
    }
}
