/*
 * Radio channel info panel that shares the activity's RadioViewModel and leaves the Subtitle and
 * Epg keys to the screen. It opens the radio history or the radio panel through the navigator and
 * schedules the panel to hide after each one.
 */
package com.belmetra.apps.cherry.module.radio.view;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.remote.RemoteKey;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.module.radio.viewmodel.RadioViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;

public class RadioChannelFragment extends ChannelFragmentBase {
    private void playChannel(TvChannel channel) {
        viewModel.initAllCategory();
        viewModel.playChannel(channel);
    }

    @Override
    protected IptvViewModel createViewModel() {
        return new ViewModelProvider(requireActivity()).get(RadioViewModel.class);
    }

    @Override
    protected void setUp() {
        super.setUp();
        keyRouter.disableKey(RemoteKey.Subtitle);
        keyRouter.disableKey(RemoteKey.Epg);
    }

    @Override
    protected void openHistory() {
        // playChannel is passed as the history click callback, so a channel picked there calls
        // initAllCategory and then plays on the shared view model.
        navigator.openRadioChannelPicker(this::playChannel);
        scheduleHide();
    }

    @Override
    protected void openEpg() {
    }

    @Override
    protected void openSettings() {
        navigator.openRadio();
        scheduleHide();
    }
}
