/*
 * Logs a radio screen in against the portal, plays the current channel into a recording player,
 * and checks the two radio channels and wrap-around zapping. The portal is started for the test
 * and stopped in a finally block even when playsAndZaps fails.
 */
package com.belmetra.apps.cherry.module.radio;

import static org.junit.Assert.assertEquals;

import com.belmetra.apps.cherry.module.radio.view.RadioActivity;
import com.belmetra.apps.cherry.module.radio.viewmodel.RadioViewModel;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.testing.LoggedIn;
import com.belmetra.testing.Program;
import com.belmetra.testing.RecordingPlayer;
import com.belmetra.testing.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** Radio plays the portal's radio channels, and zaps among them only. */
@RunWith(RobolectricTestRunner.class)
public class RadioJobTest {
    @Test
    public void playsAndZapsRadioChannels() throws Exception {
        StandIns standIns = new StandIns(Program.app());
        try {
            playsAndZaps(standIns);
        } finally {
            standIns.stop();
        }
    }

    private static void playsAndZaps(StandIns standIns) throws Exception {
        LoggedIn<RadioActivity> radio = new LoggedIn<>(RadioActivity.class, standIns.portal, Protocol.Xtream);
        RadioViewModel live = radio.viewModel(RadioViewModel.class);
        Program.recordNavigator(live);
        RecordingPlayer player = new RecordingPlayer(radio.screen);
        // Category and player are set up first; reloading then plays the current channel, 201
        // here.
        live.initAllCategory();
        live.initPlayer(player.player);
        live.reloadCurrentChannel();
        // Stream URLs are this prefix plus the channel id and .ts, 201 and 202 for the two radio
        // channels.
        String base = standIns.portal.getBaseUrl() + "/live/demo/demo/";
        Program.await(() -> (base + "201.ts").equals(player.source()));
        Program.await(() -> live.getChannelList().getValue() != null && live.getChannelList().getValue().getItems().size() == 2);
        assertEquals(List.of("Jazz Radio", "Talk Radio"),
                live.getChannelList().getValue().getItems().stream().map(c -> c.name).collect(Collectors.toList()));
        // With two channels, next goes from 201 to 202 and then wraps back to 201.
        live.playNextChannel();
        Program.await(() -> (base + "202.ts").equals(player.source()));
        live.playNextChannel();
        Program.await(() -> (base + "201.ts").equals(player.source()));
    }
}
