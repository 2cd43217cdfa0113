/*
 * Plays a channel from a chosen programme guide entry. setUp reads a TvChannel and a TvEpg from
 * the launching intent and binds both to the view model. It also routes the focus helper's audio
 * and subtitle requests to that view model. Back leaves through the navigator, and the base class
 * gets its player factory and container from the two getters.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.view.ViewGroup;

import com.belmetra.apps.cherry.binding.EpgPlayerBinding4;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgPlayerViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import iptv.player.PlayerFactory;

public class EpgPlayerActivity extends PlayerActivityBase<EpgPlayerViewModel, EpgPlayerBinding4> {
    PlayerFactory player;
    ErrorAwareNavigator controller;
    @Override
    public void onBackAction() {
        controller.goBack();
    }

    @Override
    protected void setUp() {
        super.setUp();
        TvChannel channel = (TvChannel) readSerializableExtra();
        TvEpg program = (TvEpg) readSecondarySerializableExtra();
        viewModel.bindChannel(channel, program);
        controllerKeyHandler.showLiveTv();
        controllerKeyHandler.setAudioCallback(viewModel::showAudioTrackMenu);
        controllerKeyHandler.setSubtitleCallback(viewModel::showSubtitleMenu);
    }


    @Override
    protected boolean shouldListenSchedule() {
        return true;
    }

    @Override
    public PlayerFactory getRenderer() {
        return player;
    }

    @Override
    public ViewGroup getContainer() {
        return binding.frameLayout;
    }
}
