package com.belmetra.apps.cherry.module.vod.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.view.BaseFragment;
import com.belmetra.apps.cherry.common.ui.base.viewmodel.BasePlayerViewModel;

import d.a.b.d.d.f_2;
import d.a.c.c_2;
import d.a.c.d_2;
import d.a.c.e_2;

abstract class ComponentInjectedFragment<VM extends BasePlayerViewModel, B extends ViewDataBinding> extends BaseFragment<VM, B> implements c_2 {

    private final Object componentLock = new Object();
    private volatile f_2 componentManager;
    private ContextWrapper contextWrapper;
    private boolean injected = false;

    private void attachContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.c(super.getContext(), this);
            injectFragment();
        }
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((VodPlayerMenuDialogInjector) b()).injectPlayerMenu(
                    e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d.a.b.d.c.a_2.b(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContextWrapper();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(f_2.d(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        d_2.c(
                contextWrapper == null || f_2.e(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        attachContextWrapper();
    }
}
