/*
 * Hilt base of IptvActivity over the plain BaseActivity: the activity inflates its own binding and
 * makes its own view model. As soon as a context is available, inject runs once and hands the
 * activity to IptvActivityInjector; RadioBaseActivity overrides inject to inject RadioActivity
 * instead. The component and the default view-model factory come from one ActivityComponentManager,
 * created on first use under a lock.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class IptvActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    IptvActivityBase() {
        super();
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this);
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((IptvActivityInjector) generatedComponent()).inject((IptvActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
