/*
 * Hilt base of EpgPlayerActivity (the catch-up player) over the shared player activity: as soon as
 * a context is available it injects the activity once through EpgPlayerMembersInjector. Back and
 * Escape, when the remote-key helper does not take them, go to onBackAction, which by default only
 * pauses like the shared base; the catch-up screen overrides it to leave. OK, Info and left/right
 * (onSelect) do nothing here: no controller overlay is opened from this screen.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.view.KeyEvent;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;
import com.belmetra.apps.cherry.common.ui.playercontrol.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class PlayerActivityBase<T extends BasePlayerViewModel, B extends ViewDataBinding> extends BaseActivity<T, B>
        implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    PlayerActivityBase() {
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
            ((EpgPlayerMembersInjector) generatedComponent()).inject((EpgPlayerActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                if (controllerKeyHandler.dispatchKeyCode(keyCode)) {
                    return true;
                }
                onBackAction();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public void onBackAction() {
        viewModel.pause();
    }

    @Override
    public void onSelect() {
    }
}
