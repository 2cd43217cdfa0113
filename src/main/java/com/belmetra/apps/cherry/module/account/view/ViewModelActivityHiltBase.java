package com.belmetra.apps.cherry.module.account.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.ActivityBase;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;

import d.a.b.d.d.a_2;
import d.a.c.c_2;
import d.a.c.e_2;

abstract class ViewModelActivityHiltBase<VM extends BaseViewModel, B extends ViewDataBinding> extends ActivityBase<VM, B> implements
        c_2 {
    ViewModelActivityHiltBase() {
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

    private volatile a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object b() {
        return componentManager().b();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d.a.b.d.c
                .a_2.a(this);
    }

    public final a_2 componentManager() {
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
    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AccountManagerActivityComponent) b()).inject(
                    (AccountManagerActivity) e_2.a(this));
        }
    }
}
