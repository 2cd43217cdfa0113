package com.belmetra.apps.cherry.module.vod.view;

import android.view.ViewGroup;

import com.belmetra.apps.cherry.binding.VodPlayerBinding2;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

import iptv.player.PlayerFactory;

public class VodPlayerActivity extends ComponentInjectedActivity<VodPlayerBinding2, VodPlayerViewModel> {
    protected PlayerFactory playerView;
    protected ErrorAwareNavigator playerController;

    private void resumePlayback() {
        releaseResources();
        viewModel.resume();
    }

    private void pausePlayback() {
        releaseResources();
        viewModel.pause();
    }

    private void stopPlayback() {
        releaseResources();
        viewModel.stop();
    }

    @Override
    public void releaseResources() {
        playerController.reset();
    }

    @Override
    protected boolean isTopLevel() {
        return true;
    }

    @Override
    protected void setUp() {
        super.setUp();
        VodPlaybackState source = (VodPlaybackState) getArgument();

        viewModel.loadPlayState(source);

        menuHelper.setVodType(source.vod.vodType);
        menuHelper.setOnOptionSelectedListener(viewModel::onOptionSelected);
        menuHelper.setOnOptionChangedListener(viewModel::onOptionChanged);
        menuHelper.setOnResumeListener(this::resumePlayback);
        menuHelper.setOnPauseListener(this::pausePlayback);
        menuHelper.setOnStopListener(this::stopPlayback);
    }

    @Override
    public PlayerFactory getComponentManager() {
        return playerView;
    }

    @Override
    public ViewGroup createComponentManager() {
        return binding.playerContainer;
    }
}
