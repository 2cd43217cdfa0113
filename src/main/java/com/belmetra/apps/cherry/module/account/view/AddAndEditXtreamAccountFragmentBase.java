package com.belmetra.apps.cherry.module.account.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.ui.base.BindingFragment;

import d.a.b.d.d.f_2;
import d.a.c.c_2;
import d.a.c.d_2;
import d.a.c.e_2;

abstract class AddAndEditXtreamAccountFragmentBase<VM extends BaseViewModel, B extends ViewDataBinding> extends BindingFragment<VM, B> implements
        c_2 {
    // Context wrapped by the component manager on the first attach.
    private ContextWrapper componentContext;

    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public final Object b() {
        return componentManager().b();
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d.a.b.d.c
                .a_2.b(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = f_2
                    .c(super.getContext(), this);
            inject();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public final f_2 componentManager() {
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
     * Creates a new component manager ideally only once for this Fragment. Since this method will be
     * called within a synchronized block, make sure to not perform any operations that might cause
     * another synchronization on the same lock used in this method and cause a deadlock.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }


    protected void inject() {
        if (!injected) {
            injected = true;
            ((AddAndEditXtreamAccountFragmentEntryPoint) b()).inject(
                    (AddAndEditXtreamAccountFragment) e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A context wrapper from a previous attach must belong to the same activity.
        ContextWrapper contextWrapper = componentContext;
        d_2.c(contextWrapper == null || f_2
                        .e(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
    }
}
