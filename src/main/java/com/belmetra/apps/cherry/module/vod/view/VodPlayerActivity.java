/*
 * Hosts VOD playback: setUp reads the serialized playback state from the launch intent, passes it
 * to the view model and sets up key handling for that VOD's type, while getRenderer and
 * getContainer give the base class the player and the view group it lives in.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.view.ViewGroup;

import com.belmetra.apps.cherry.binding.VodPlayerBinding2;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

import iptv.player.PlayerFactory;

public class VodPlayerActivity extends ComponentInjectedActivity<VodPlayerViewModel, VodPlayerBinding2> {
    protected PlayerFactory playerView;
    protected ErrorAwareNavigator playerController;

    protected boolean isTopLevel() {
        return true;
    }

    @Override
    protected void setUp() {
        super.setUp();
        // The extra must be a non-null VodPlaybackState with a vod, since its type is read below.
        VodPlaybackState source = (VodPlaybackState) readSerializableExtra();

        viewModel.loadPlayState(source);

        controllerKeyHandler.applyVodType(source.vod.vodType);
    }

    @Override
    public PlayerFactory getRenderer() {
        return playerView;
    }

    @Override
    public ViewGroup getContainer() {
        return binding.playerContainer;
    }

    /**
     * Enter, Info and the D-pad open the VOD controller (VodPlayerMenuDialog).
     */
    @Override
    public void onSelect() {
        playerController.openVodHistory();
    }
}
