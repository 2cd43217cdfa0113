/*
 * Plays a recording passed in the launch extras, and stops playback through controller once the
 * observed loading value turns true.
 */
package com.belmetra.apps.cherry.module.rec.view;

import android.view.ViewGroup;

import com.belmetra.apps.cherry.binding.RecPlayerBinding3;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecPlayerViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.streamRecorder.RecordData;

import iptv.player.PlayerFactory;

public class RecPlayerActivity extends RecPlayerActivityHiltBase<RecPlayerViewModel, RecPlayerBinding3> {
    protected PlayerFactory player;
    protected ErrorAwareNavigator controller;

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

    public void stopPlayback() {
        // Stopping is delegated entirely to controller, which closes the player screen.
        controller.goBack();
    }

    @Override
    protected void setUp() {
        super.setUp();
        // The extra must be a RecordData, since it is cast directly before being handed to the
        // view model.
        RecordData r = (RecordData) readSerializableExtra();
        viewModel.setRecord(r);
        viewModel.getLoading().observe(this, this::onPlayerFinished);
    }

    @Override
    protected void handleReady(TvChannel channel, ScheduleTask task) {
        super.handleReady(channel, task);
    }

    @Override
    public PlayerFactory getRenderer() {
        return player;
    }

    @Override
    public ViewGroup getContainer() {
        return binding.container;
    }

    // Enter, Info and the side keys bring up the recording's controller overlay (AutoCloseDialog).
    @Override
    public void onSelect() {
        controller.openRecSchedule();
    }
}
