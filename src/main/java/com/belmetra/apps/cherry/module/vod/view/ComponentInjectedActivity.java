/*
 * Adds Hilt injection to a player activity built on BaseActivity. A context-available listener
 * registered in the constructor runs one injection pass, which takes the generated component from
 * a lazily created component manager and hands this activity to its injector method. The same
 * manager backs both injection and generatedComponent. The default ViewModel factory goes through
 * Hilt's activity factory.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.playercontrol.BaseActivity;
import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class ComponentInjectedActivity<T extends BasePlayerViewModel, B extends ViewDataBinding> extends BaseActivity<T, B> implements GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();
    /**
     * Volatile so a thread that skips the lock still sees a fully built manager; the second null
     * check inside the lock stops two threads from each creating one.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    ComponentInjectedActivity() {
        init();
    }

    private void init() {
        // Registered in the constructor so injection runs as soon as the activity has a context,
        // early in its creation.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            // The flag is set before the injector call, so any later context callback does
            // nothing.
            injected = true;
            ((VodPlayerActivityInjector) generatedComponent()).injectVodPlayer(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models obtained through the default factory can then receive injected constructor
        // arguments.
        return DefaultViewModelFactories.getActivityFactory(this);
    }
}
