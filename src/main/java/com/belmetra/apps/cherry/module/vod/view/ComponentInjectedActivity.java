package com.belmetra.apps.cherry.module.vod.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.view.BaseActivity;
import com.belmetra.apps.cherry.common.ui.base.viewmodel.BasePlayerViewModel;

import d.a.b.d.d.a_2;
import d.a.c.c_2;
import d.a.c.e_2;

abstract class ComponentInjectedActivity<T extends BasePlayerViewModel, B extends ViewDataBinding> extends BaseActivity<T, B> implements c_2 {

    private final Object componentLock2 = new Object();
    private volatile a_2 componentManager2;
    private boolean injected2 = false;

    ComponentInjectedActivity() {
        init();
    }

    private void init() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public final a_2 getComponentManager2() {
        if (componentManager2 == null) {
            synchronized (componentLock2) {
                if (componentManager2 == null)
                    componentManager2 = createComponentManager2();
            }
        }
        return componentManager2;
    }

    protected a_2 createComponentManager2() {
        return new a_2(this);
    }

    protected void injectActivity() {
        if (!injected2) {
            injected2 = true;
            ((VodPlayerActivityInjector) b()).injectVodPlayer(e_2.a(this));
        }
    }

    @Override
    public final Object b() {
        return getComponentManager2().b();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d.a.b.d.c.a_2.a(this);
    }
}
