/*
 * Base for full-screen player activities. Media info observed from the view model creates a player
 * inside the subclass container. The player is released on pause and rebuilt on resume, and remote
 * keys are filtered before reaching onSelect.
 */
package com.belmetra.apps.cherry.common.ui.playercontrol;

import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.common.ui.base.ActivityBase;
import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;

import iptv.player.PlayerFactory;
import iptv.player.model.PlayerType;

public abstract class  BaseActivity<T extends BasePlayerViewModel, B extends ViewDataBinding>extends ActivityBase<T, B>  {
    public abstract ViewGroup getContainer();
    public abstract PlayerFactory getRenderer();
    /**
     * Must be assigned through PlayerControllerInjector before the first key reaches onKeyDown,
     * since it is consulted first on every key.
     */
    protected BaseFocusHelper controllerKeyHandler;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (controllerKeyHandler.dispatchKeyCode(keyCode)) {
            return true;
        }

        // Dispatch uses the event's key code rather than keyCode. Back and escape only pause
        // playback and are consumed, so they do not finish the activity here.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                viewModel.pause();
                return true;

            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Returning false leaves volume keys to the system.
                return false;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_INFO:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                onSelect();
                return true;

            default:
                // All other keys are consumed.
                return true;
        }
    }

    public abstract void onSelect();

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released and its views removed on every pause, so onResume must create a
        // new one.
        viewModel.release();
        getContainer().removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayerType mediaInfo = viewModel.getMediaInfo().getValue();
        // With no media info yet, the update request reaches renderState through the observer
        // registered in setUp; otherwise a new player is attached at once.
        if (mediaInfo == null) {
            viewModel.updateMediaInfo();
        } else {
            viewModel.attachPlayer(getRenderer().createPlayer(getContainer(), mediaInfo));
        }
    }

    @Override
    protected void setUp() {
        super.setUp();
        viewModel.getMediaInfo().observe(this, this::renderState);
    }

    private void renderState(PlayerType type) {
        if (type == null) return;
        // Clears any earlier player view so the container holds only the new one.
        getContainer().removeAllViews();

        viewModel.setPlayer(getRenderer().createPlayer(getContainer(), type));
    }
}
