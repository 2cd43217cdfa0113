/*
 * Injects dependencies into a binding fragment on attach and routes its context through the
 * fragment component manager. Either onAttach overload calls ensureContextWrapper. On first
 * attach, that method wraps the superclass context and runs injectIfNeeded. injectIfNeeded casts
 * this instance to VodInfoDialog and passes it to the VodInfoDialogInjector taken from the
 * fragment component. getContext exposes only the wrapped context, and the layout inflater uses a
 * wrapped context too. The component manager is created lazily under a lock.
 */
package com.belmetra.apps.cherry.module.vod.view;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class VodViewFragmentBase<VM extends BaseViewModel, B extends ViewDataBinding> extends BaseBindingFragment<VM, B>
        implements GeneratedComponentManager {

    /**
     * Stays null until the first attach; its non-null value is what stops wrapping and injection
     * from repeating.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards injectIfNeeded so the injector runs at most once per instance.
     */
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (this.componentContext == null) {
            // Uses super.getContext because this class's getContext returns the still-null wrapper
            // at this point.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Injection happens here, so it follows the first attach, whichever onAttach overload
            // delivered it.
            injectIfNeeded();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null before attach, even though the superclass may already hold a context.
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wraps the inflater's context so inflated views get their dependencies from this
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking, so only the first caller pays for the lock and only one
            // manager is ever created.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // Set before injecting, so a re-entrant call returns early.
            this.injected = true;
            ((VodInfoDialogInjector) generatedComponent()).injectVodInfo((VodInfoDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach is allowed only to the same activity; a wrapper bound to another
        // activity fails this state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
    }
}
