/*
 * Sets the key handler that BaseActivity consults first in onKeyDown. The class sits in the same
 * package because controllerKeyHandler is protected.
 */
package com.belmetra.apps.cherry.common.ui.playercontrol;

import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;

/**
 * Assigns the key handler of a player activity.
 */
public final class PlayerControllerInjector<T extends BasePlayerViewModel, B extends ViewDataBinding> {
    public static <T extends BasePlayerViewModel, B extends ViewDataBinding> void setKeyHandler(
            BaseActivity<T, B> activity,
            BaseFocusHelper controllerKeyHandler
    ) {
        // Replaces any handler already set.
        activity.controllerKeyHandler = controllerKeyHandler;
    }
}
