/*
 * Adds Hilt injection to the message dialog MainFragmentRequest, built on BaseDialogFragment. On
 * the first onAttach it wraps the host context in Hilt's fragment context wrapper and injects the
 * fragment through MessageDialogComponent. Later attaches reuse that wrapper. getContext and the
 * layout inflater both hand out wrapped contexts, so views and lookups go through the fragment's
 * component.
 */
package com.belmetra.apps.cherry.module.main.view;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class MainFragmentBase<B extends ViewDataBinding> extends BaseDialogFragment<B> implements GeneratedComponentManagerHolder {
    /**
     * Wrapped host context. It is null until the first attach, and once it is set injectOnce does
     * nothing.
     */
    private ContextWrapper context;

    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the wrapped context, so callers get null before the first onAttach.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }

    /**
     * Lazily creates the component manager on first use.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Casts this to MainFragmentRequest, the type the component's method accepts. The flag limits
     * injection to one run.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((MessageDialogComponent) generatedComponent()).injectMessageDialog(((MainFragmentRequest) UnsafeCasts.unsafeCast(this)));
        }
    }

    /**
     * Wrapping and injecting happen together, so fields are filled before onAttach returns.
     */
    private void injectOnce() {
        if (context == null) {
            context = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            injectIfNeeded();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedContext = context;
        // Fails if the fragment is attached again to a different activity from the one its wrapper
        // was built for.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

        injectOnce();
    }

    /**
     * Both onAttach overloads end in injectOnce, and its null check lets only the first call do
     * the work.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater's context too, so views inflated for this dialog resolve through the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
