/*
 * Plays a recording passed in the launch extras, and stops playback through controller once the
 * observed loading value turns true.
 */
package com.belmetra.apps.cherry.module.rec.view;

import android.view.ViewGroup;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.streamRecorder.RecordData;

import iptv.player.PlayerFactory;

public class RecPlayerActivity extends RecPlayerActivityHiltBase {
    protected PlayerFactory player;
    protected ErrorAwareNavigator controller;

    @Override
    protected boolean isLeanback() {
        return true;
    }

    private void onPlayerFinished(Boolean finished) {
        // Only a true value stops playback; false is ignored.
        if (!finished) {
            return;
        }
        stopPlayback();
    }

    @Override
    public void stopPlayback() {
        // Stopping is delegated entirely to controller.
        controller.stop();
    }

    @Override
    protected void setUp() {
        super.setUp();
        // The extra must be a RecordData, since it is cast directly before being handed to the
        // view model.
        RecordData r = (RecordData) getExtraData();
        viewModel.setRecord(r);
        viewModel.getLoading().observe(this, this::onPlayerFinished);
    }

    @Override
    protected void onPlay(TvChannel channel, ScheduleTask task) {
        super.onPlay(channel, task);
    }

    @Override
    public PlayerFactory getPlayer() {
        return player;
    }

    @Override
    public ViewGroup getContainer() {
        return binding.container;
    }
}
