package com.belmetra.apps.cherry.module.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmetra.apps.cherry.iptv.adapter.ChannelItem;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;
import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel;
import com.belmetra.apps.cherry.module.rec.view.AddScheduleTaskDialog;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.testing.LoggedIn;
import com.belmetra.testing.Program;
import com.belmetra.testing.StandIns;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** The all-channels EPG grid, as EpgListFragment drives its view model, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EpgGridJobTest {
    /**
     * One hour in milliseconds. The grid's slot spans two of these, and a day shift moves it by
     * 24.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private static StandIns standIns;
    private LoggedIn<IptvActivity> tv;
    private EpgListViewModel grid;
    /**
     * Holds the argument array of each recorded navigator call, in call order; tests cast its
     * entries to the task, clash list or listener types they expect.
     */
    private final List<Object[]> answers = new ArrayList<>();
    private List<String> calls;

    @Before
    public void setUp() throws Exception {
        if (standIns == null) standIns = new StandIns(Program.app());
        tv = new LoggedIn<>(IptvActivity.class, standIns.portal, Protocol.Xtream);
        grid = tv.viewModel(EpgListViewModel.class);
        // The recorder is installed before bindCategory, so any navigator call the binding makes
        // is captured too.
        calls = Program.recordNavigator(grid, answers);
        // as the fragment does when the grid opens over the playing channel of all channels
        grid.bindCategory(TvCategory.createAllCategory(Program.app()), tv.repository.getChannelById(101),
                IptvChannelOrder.Default, false);
        Program.await(() -> rows().size() == 6);
    }

    @AfterClass
    public static void stopStandIns() {
        standIns.stop();
        standIns = null;
    }

    private List<ChannelItem> rows() {
        // The live data is null until the first channel list arrives; returning an empty list lets
        // await conditions poll without a null check.
        return grid.getChannelItems().getValue() == null ? List.of() : grid.getChannelItems().getValue().getItems();
    }

    /** The fragment's delayed refresh of the rows around the selected one; waits for their programmes. */
    private List<ChannelItem> refreshed() throws InterruptedException {
        grid.refreshSelectionWindow();
        // Rows come back with empty programme lists until their EPG loads, so this waits until no
        // row is empty.
        Program.await(() -> rows().stream().noneMatch(r -> r.getEpgs().isEmpty()));
        return rows();
    }

    private static void awaitScheduled(TvEpg epg) throws InterruptedException {
        // Waits for a task with a positive id, not just for a task object to be attached.
        Program.await(() -> epg.scheduleTask != null && epg.scheduleTask.id > 0);
    }

    private static List<String> ids(List<TvEpg> epgs) {
        // Programmes are compared by id, so the row's objects and the repository's need not be the
        // same instances.
        return epgs.stream().map(e -> e.id).collect(Collectors.toList());
    }

    @Test
    public void showsEveryChannelsProgrammesAroundNowMovesByDayAndSchedulesAPickedOne() throws Exception {
        assertEquals(List.of("World News", "Business Today", "Sport One", "Cinema Classic", "Kids Corner", "Late Night"),
                rows().stream().map(r -> r.getChannel().name).collect(Collectors.toList()));
        long now = System.currentTimeMillis();
        long slot = grid.getSelectedTime().getValue();
        // The slot is the start of the two-hour window that holds now; if now is 14:30, any slot
        // in (12:30, 14:30] passes.
        assertTrue(slot <= now && now < slot + 2 * HOUR);

        // each row holds its channel's stored programmes of the two-hour slot, the one on air among them
        for (ChannelItem row : refreshed()) {
            // These are the repository's programmes for the same window, and every one of them
            // must appear in the row.
            List<TvEpg> stored = tv.repository.getEpgList(row.getChannel(), slot, slot + 2 * HOUR);
            assertFalse(stored.isEmpty());
            assertTrue(ids(row.getEpgs()).containsAll(ids(stored)));
            // A programme counts as in the slot when it overlaps it, so one that started before
            // the slot still belongs to the row.
            assertTrue(row.getEpgs().stream().allMatch(p -> p.stop > slot && p.start <= slot + 2 * HOUR));
            assertTrue(row.getEpgs().stream().anyMatch(p -> p.start <= now && now < p.stop));
        }

        // the forward-day key shows the same slot tomorrow, fetched from the portal for that day
        assertTrue(grid.shiftForwardDay());
        // For example, a slot at 14:00 today becomes 14:00 tomorrow, and the refreshed rows must
        // hold only programmes that overlap tomorrow's 14:00 to 16:00.
        assertEquals(slot + 24 * HOUR, (long) grid.getSelectedTime().getValue());
        ChannelItem news = refreshed().get(0);
        assertTrue(news.getEpgs().stream().allMatch(p -> p.stop > slot + 24 * HOUR && p.start <= slot + 26 * HOUR));

        // OK on a future programme asks the navigator for the schedule dialog; its answer marks the programme
        TvEpg tomorrow = news.getEpgs().get(news.getEpgs().size() - 1);
        assertFalse(tomorrow.hasDvr);
        // True takes the OK-key path, which opens the schedule dialog instead of saving directly.
        grid.scheduleRecording(news.getChannel(), tomorrow, true);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("openScheduleTask["));
        // Element 0 of the call's arguments is the task built for the dialog and element 1 is its
        // listener; the task copies the programme's channel, id and times.
        ScheduleTask task = (ScheduleTask) answers.get(0)[0];
        assertEquals(101, task.channelId);
        assertEquals(tomorrow.id, task.epgId);
        assertEquals(tomorrow.start, task.startTime);
        assertEquals(tomorrow.stop, task.endTime);
        ((AddScheduleTaskDialog.TaskListener) answers.get(0)[1]).onScheduleTaskResult(task, List.of());
        // The grid publishes the programme it marked as the current one, so identity with tomorrow
        // shows the marking has been done.
        Program.await(() -> grid.getCurrentEpg().getValue() == tomorrow);
        assertEquals(task, tomorrow.scheduleTask);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theRecordKeySchedulesAsksOnAClashAndCancelsButNotAPastProgramme() throws Exception {
        // The rows are refreshed first so each holds programmes to pick from.
        List<ChannelItem> rows = refreshed();
        long now = System.currentTimeMillis();
        // The first programme that started at or before now is on air or already over, and the
        // record key refuses it.
        TvEpg onAir = rows.get(0).getEpgs().stream().filter(p -> p.start <= now).findFirst().get();
        grid.scheduleRecording(rows.get(0).getChannel(), onAir, false);
        // Moving two hours ahead makes the last programme of the window a future one that can be
        // scheduled.
        assertTrue(grid.shiftForwardTwoHours());
        rows = refreshed();
        TvChannel news = rows.get(0).getChannel(), sport = rows.get(2).getChannel();
        TvEpg later = rows.get(0).getEpgs().get(rows.get(0).getEpgs().size() - 1);
        grid.scheduleRecording(news, later, false);
        awaitScheduled(later);
        // A task with no clash is stored without any navigator call.
        assertEquals(List.of(), calls);
        // the programme on air was refused: only the later one is stored
        assertEquals(List.of(later.id), tv.repository.getScheduleTaskList(101).stream().map(t -> t.epgId).collect(Collectors.toList()));

        // a programme at the same time on another channel clashes: the user confirms the list, whose dialog
        // removes the clashing task, and the grid unmarks that programme
        TvEpg clash = rows.get(2).getEpgs().stream().filter(p -> p.start < later.stop && later.start < p.stop).findFirst().get();
        grid.scheduleRecording(sport, clash, false);
        // The clash check runs asynchronously, so this waits for the list dialog request.
        Program.await(() -> !calls.isEmpty());
        assertTrue(calls.get(0), calls.get(0).startsWith("openScheduleList["));
        // Element 1 holds the clashing tasks and element 2 the callback that confirms or declines
        // them.
        List<ScheduleTask> clashing = (List<ScheduleTask>) answers.get(0)[1];
        assertEquals(List.of(later.id), clashing.stream().map(t -> t.epgId).collect(Collectors.toList()));
        // The test removes the clashing tasks itself, as the list dialog would before confirming.
        clashing.forEach(tv.repository::removeScheduleTask);
        ((Consumer<Boolean>) answers.get(0)[2]).accept(true);
        awaitScheduled(clash);
        // The grid clears the mark on the programme whose task was removed.
        assertNull(later.scheduleTask);
        assertEquals(List.of(clash.id), tv.repository.getScheduleTaskList(sport.id).stream().map(t -> t.epgId).collect(Collectors.toList()));

        // OK on a scheduled programme (once confirmed) cancels it
        grid.reloadEpgSchedule(clash);
        Program.await(() -> clash.scheduleTask == null);
        assertEquals(List.of(), tv.repository.getScheduleTaskList(sport.id));
    }

    @Test
    public void aSelectionKeptFromALongerCategoryDoesNotBreakTheRefresh() throws Exception {
        // Index 5 is valid for six rows but not for the one-row category bound next, so the stale
        // index has to be tolerated.
        grid.setSelectedIndex(5); // Late Night, the last of all channels
        TvCategory sports = tv.repository.getAllTvCategoryList(IptvChannelType.Iptv, false, false).stream()
                .filter(c -> "Sports".equals(c.name)).findFirst().get();
        grid.bindCategory(sports, tv.repository.getChannelById(103), IptvChannelOrder.Default, false);
        Program.await(() -> rows().size() == 1);
        // Refreshing with the stale index must neither throw nor change the single row.
        grid.refreshSelectionWindow();
        assertEquals("Sport One", rows().get(0).getChannel().name);
    }
}
