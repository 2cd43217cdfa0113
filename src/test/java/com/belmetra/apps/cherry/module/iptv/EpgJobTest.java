package com.belmetra.apps.cherry.module.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmetra.apps.cherry.module.iptv.view.EpgPlayerActivity;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;
import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgPlayerViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.SingleEpgViewModel;
import com.belmetra.apps.cherry.module.rec.view.AddScheduleTaskDialog;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.lib.ui.recyclerview.paging.LoadType;
import com.belmetra.testing.LoggedIn;
import com.belmetra.testing.Program;
import com.belmetra.testing.RecordingPlayer;
import com.belmetra.testing.StandIns;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** One channel's EPG by day and the catch-up player, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EpgJobTest {
    /**
     * Created by the first setUp and shared by every test of the class, then stopped and cleared
     * after the last one.
     */
    private static StandIns standIns;
    private LoggedIn<IptvActivity> tv;

    @Before
    public void setUp() throws Exception {
        if (standIns == null) standIns = new StandIns(Program.app());
        tv = new LoggedIn<>(IptvActivity.class, standIns.portal, Protocol.Xtream);
    }

    @AfterClass
    public static void stopStandIns() {
        standIns.stop();
        standIns = null;
    }

    private List<TvEpg> today(TvChannel channel) throws Exception {
        SingleEpgViewModel guide = tv.viewModel(SingleEpgViewModel.class);
        guide.setChannel(channel);
        // the dialog observes the list, which a MediatorLiveData needs to pass values on
        guide.getEpgLiveData().observeForever(update -> { });
        // The guide's list of days fills asynchronously; the wait ends once it has at least one
        // day.
        guide.refreshWeeks();
        Program.await(() -> guide.getWeekLiveData().getValue() != null && !guide.getWeekLiveData().getValue().isEmpty());
        TvEpgWeek day = guide.getWeekLiveData().getValue().stream().filter(TvEpgWeek::isToday).findFirst().get();
        // selectWeek must accept the day for its programmes to load.
        assertTrue(guide.selectWeek(day));
        Program.await(() -> guide.getEpgLiveData().getValue() != null && !guide.getEpgLiveData().getValue().getItems().isEmpty());
        return guide.getEpgLiveData().getValue().getItems();
    }

    @Test
    public void showsTheChannelsDayAndPlaysAPastProgrammeFromTheArchive() throws Exception {
        TvChannel news = tv.repository.getChannelById(101);
        List<TvEpg> programmes = today(news);
        long now = System.currentTimeMillis();
        // the day's programmes follow one another, the one on air among them
        assertTrue(programmes.stream().anyMatch(p -> p.start <= now && now < p.stop));
        // Each programme ends exactly when the next one starts, so the day has no gaps or
        // overlaps.
        for (int i = 1; i < programmes.size(); i++) assertEquals(programmes.get(i - 1).stop, programmes.get(i).start);
        // The first programme with an archive must already have ended.
        TvEpg past = programmes.stream().filter(p -> p.hasDvr).findFirst().get();
        assertTrue(past.stop <= now);

        // the EPG dialog opens the catch-up player with the channel and the programme
        EpgPlayerViewModel catchUp = Program.viewModel(EpgPlayerActivity.class, EpgPlayerViewModel.class);
        List<String> calls = Program.recordNavigator(catchUp);
        RecordingPlayer player = new RecordingPlayer(tv.screen);
        // The channel and programme are bound before the player is attached, and the title is
        // already published at this point.
        catchUp.bindChannel(news, past);
        assertEquals(past.title, catchUp.getTitleLive().getValue());
        catchUp.attachPlayer(player.player);
        // The source is set asynchronously once the catch-up address has been built.
        Program.await(() -> player.source() != null);
        // The address is on the portal's base URL under a timeshift path, and it ends with the
        // channel id; for channel 101 that is /101.ts.
        assertTrue(player.source(), player.source().startsWith(standIns.portal.getBaseUrl() + "/timeshift/demo/demo/"));
        assertTrue(player.source(), player.source().endsWith("/101.ts"));
        // No navigator call means no error was shown.
        assertEquals(List.of(), calls);
    }

    @Test
    public void aProgrammeWhoseChannelIsGoneIsNotPlayed() throws Exception {
        TvChannel news = tv.repository.getChannelById(101);
        TvEpg past = today(news).stream().filter(p -> p.hasDvr).findFirst().get();
        past.channelId = 999;
        EpgPlayerViewModel catchUp = Program.viewModel(EpgPlayerActivity.class, EpgPlayerViewModel.class);
        List<String> calls = Program.recordNavigator(catchUp);
        RecordingPlayer player = new RecordingPlayer(tv.screen);
        catchUp.bindChannel(news, past);
        catchUp.attachPlayer(player.player);
        Program.await(() -> !calls.isEmpty());
        // The failure goes to the navigator as an error code, and the player never gets a source.
        assertEquals(List.of("showErrorCode[" + com.belmetra.apps.cherry.R.string.msg_failure_to_get_the_iptv_url + "]"), calls);
        assertEquals(null, player.source());
    }

    @Test
    public void aProgrammeScheduledThroughTheDialogIsMarkedOnItsOwnRow() throws Exception {
        // today loads channel 101's programmes, and the guide below is asked to schedule one of
        // them by its index.
        List<TvEpg> programmes = today(tv.repository.getChannelById(101));
        SingleEpgViewModel guide = tv.viewModel(SingleEpgViewModel.class);
        List<Object[]> answers = new ArrayList<>();
        Program.recordNavigator(guide, answers);
        long now = System.currentTimeMillis();
        // This is the index of the first programme that starts after now.
        int later = programmes.indexOf(programmes.stream().filter(p -> p.start > now).findFirst().get());

        // OK on a future programme opens the schedule dialog, which takes the focus from the list
        guide.setSelectedIndex(later);
        // True takes the OK path, which asks the navigator for the schedule dialog and records its
        // task and listener in answers.
        guide.scheduleRecording(true);
        guide.setSelectedIndex(-1);
        ScheduleTask task = (ScheduleTask) answers.get(0)[0];
        ((AddScheduleTaskDialog.TaskListener) answers.get(0)[1]).onScheduleTaskResult(task, List.of());
        // The mark arrives as a Refresh update of the list, not as a fresh load.
        Program.await(() -> guide.getEpgLiveData().getValue().getLoadType() == LoadType.Refresh);
        ListUpdate<TvEpg> marked = guide.getEpgLiveData().getValue();
        // The update's first change starts at the scheduled programme's row, and that row now
        // carries the task.
        assertEquals(later, marked.getChanges().get(0).getStart());
        assertEquals(task, marked.getItems().get(later).scheduleTask);
        assertEquals(programmes.get(later).id, marked.getItems().get(later).id);
    }
}
