/*
 * Exercises scheduled recordings through view models of the schedule manager and live-TV screens.
 * The add dialog's view model is populated from a task and then saves, edits or deletes it in the
 * repository, or hands overlapping tasks to the navigator for a decision. The list view model
 * reloads and deletes checked rows, while the tip and IPTV view models take a task that is due and
 * record its channel. Each test logs in afresh against the StandIns portal started in setUp and
 * stopped in tearDown, and runs under the RunningClock rule.
 */
package com.belmetra.apps.cherry.module.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.text.format.DateUtils;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.BaseActivity;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.module.rec.view.AddScheduleTaskDialog;
import com.belmetra.apps.cherry.module.rec.view.RecScheduleManagerActivity;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecAddScheduleTaskViewModel;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecConflictingEventViewModel;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleManagerViewModel;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleTaskTipViewModel;
import com.belmetra.apps.cherry.ui.recorder.list.ScheduleTaskItem;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskState;
import com.belmetra.lib.commons.deviceutil.Md5;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.RecordStore;
import com.belmetra.testing.LoggedIn;
import com.belmetra.testing.Program;
import com.belmetra.testing.RunningClock;
import com.belmetra.testing.StandIns;
import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import iptv.player.PlayerFactory;
import iptv.player.model.PlayerType;

/**
 * Scheduled recordings. The add/edit dialog's view model creates, edits and deletes a task,
 * asks before it replaces overlapping ones; the schedule list shows them by day and deletes the
 * checked ones; a task that fires opens its channel, which records it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobTest {
    @Rule public final RunningClock clock = new RunningClock();
    /**
     * One minute in milliseconds; every time in these tests is built from it or DAY_IN_MILLIS.
     */
    private static final long MINUTE = 60_000L;
    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        standIns = new StandIns(Program.app());
    }

    private static TvChannel channel(LoggedIn<?> screen, String name) {
        // get(0) throws when no channel matches the name, failing the test at once.
        return screen.repository.getTvChannelListByName(TvCategory.createAllCategory(screen.screen), name, 0, 1).get(0);
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    /** A task as an EPG entry of the channel hands it to the dialog. */
    private static ScheduleTask fromEpg(TvChannel channel, String title, long start, long end) {
        // id is not set here; the repository assigns it when the task is saved, as created.id > 0
        // later shows.
        ScheduleTask task = new ScheduleTask();
        task.channelId = channel.id;
        task.channelName = channel.name;
        // The title doubles as the EPG id, so two tasks given the same title share it.
        task.epgId = title;
        task.epgName = title;
        task.startTime = start;
        task.endTime = end;
        return task;
    }

    /** The dialog's save, answered by the view model through its listener. */
    private static ScheduleTask save(RecAddScheduleTaskViewModel dialog, ScheduleTask task) throws Exception {
        // Only the saved task is kept and the conflicts passed to the listener are ignored, so
        // callers use this only for tasks that overlap nothing.
        List<ScheduleTask> results = new ArrayList<>();
        dialog.populate(task);
        dialog.createSchedule((saved, conflicts) -> results.add(saved));
        Program.await(() -> !results.isEmpty());
        return results.get(0);
    }

    private static List<ScheduleTask> listed(RecScheduleManagerViewModel list) throws Exception {
        // The wait compares by identity, so it returns once loadTasks has published a new value
        // object, even if it holds the same tasks.
        Object before = list.getItems().getValue();
        list.loadTasks();
        Program.await(() -> list.getItems().getValue() != before);
        return list.getItems().getValue().getItems().stream().map(ScheduleTaskItem::getTask).collect(Collectors.toList());
    }

    private static long nextMinute() {
        // Rounds the current time down to a whole minute and adds one: at 125000 ms, 125000 /
        // 60000 = 2, plus 1 is 3, giving 180000.
        return (System.currentTimeMillis() / MINUTE + 1) * MINUTE;
    }

    @Test
    public void createsListsEditsAndDeletesSchedules() throws Exception {
        LoggedIn<RecScheduleManagerActivity> screen = new LoggedIn<>(RecScheduleManagerActivity.class, standIns.portal, Protocol.Xtream);
        RecAddScheduleTaskViewModel dialog = screen.viewModel(RecAddScheduleTaskViewModel.class);
        RecScheduleManagerViewModel list = screen.viewModel(RecScheduleManagerViewModel.class);
        TvChannel news = channel(screen, "World News");
        // Thirty minutes past the next whole minute keeps the start in the future for the whole
        // test.
        long start = nextMinute() + 30 * MINUTE;

        ScheduleTask created = save(dialog, fromEpg(news, "Evening News", start, start + 30 * MINUTE));
        ScheduleTask later = save(dialog, fromEpg(news, "Late News", start + DateUtils.DAY_IN_MILLIS, start + DateUtils.DAY_IN_MILLIS + 10 * MINUTE));
        // A positive id shows the repository stored the task and assigned it.
        assertTrue(created.id > 0);
        List<ScheduleTask> tasks = listed(list);
        // The list orders tasks by start, so the evening task comes before the one a day later.
        assertEquals(List.of(created.id, later.id), tasks.stream().map(t -> t.id).collect(Collectors.toList()));
        assertEquals("Evening News", tasks.get(0).epgName);
        // A newly saved task is in the Scheduling state.
        assertEquals(ScheduleTaskState.Scheduling, tasks.get(0).state);
        // grouped by day: today or tomorrow by name, then the next day
        boolean today = Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
        String first = screen.screen.getString(today ? R.string.today : R.string.tomorrow);
        assertEquals(first, tasks.get(0).date);
        // A day later falls in a different group, whatever its name.
        assertFalse(first.equals(tasks.get(1).date));

        // edit: the stored task opens with its channel as title; two minutes longer, saved in place
        dialog.populate(tasks.get(0));
        assertEquals("World News", dialog.getTitle().getValue());
        // Each call adds a minute to the end, so after two the end is start + 32 minutes, as
        // checked below.
        dialog.lengthenDuration();
        dialog.lengthenDuration();
        List<ScheduleTask> edited = new ArrayList<>();
        // createSchedule is called directly, because save() would populate the dialog again and
        // drop the two added minutes.
        dialog.createSchedule((saved, conflicts) -> edited.add(saved));
        Program.await(() -> !edited.isEmpty());
        tasks = listed(list);
        // Still two tasks with the same id: an edit updates the stored task instead of adding one.
        assertEquals(2, tasks.size());
        assertEquals(created.id, tasks.get(0).id);
        assertEquals(start + 32 * MINUTE, tasks.get(0).endTime);

        // delete from the dialog
        dialog.populate(tasks.get(0));
        List<ScheduleTask> deleted = new ArrayList<>();
        dialog.deleteSchedule((task, conflicts) -> deleted.add(task));
        Program.await(() -> !deleted.isEmpty());
        // A successful delete answers the listener with a null task.
        assertNull(deleted.get(0));
        assertEquals(List.of(later.id), listed(list).stream().map(t -> t.id).collect(Collectors.toList()));

        // delete from the list: long press on the focused task checks it, then delete
        list.setSelectedIndex(0);
        list.setEditing(true);
        // Entering edit mode checks the focused row, so the wait is on its checked flag before
        // deleting.
        Program.await(() -> list.getItems().getValue().getItems().get(0).checked);
        list.deleteChecked();
        Program.await(() -> Boolean.TRUE.equals(list.getEmpty().getValue()));
        // Querying the full time range shows the repository itself holds no tasks any more.
        assertEquals(List.of(), screen.repository.getConflictScheduleTaskList(0, Long.MAX_VALUE));
        // an empty list leaves edit mode
        assertFalse(list.getEditing().getValue());
    }

    @Test
    public void overlappingScheduleReplacesTheConflictsOnlyWhenConfirmed() throws Exception {
        LoggedIn<RecScheduleManagerActivity> screen = new LoggedIn<>(RecScheduleManagerActivity.class, standIns.portal, Protocol.Xtream);
        RecAddScheduleTaskViewModel dialog = screen.viewModel(RecAddScheduleTaskViewModel.class);
        RecConflictingEventViewModel conflictDialog = screen.viewModel(RecConflictingEventViewModel.class);
        // Each navigator call's arguments are stored as one array, in call order; for the conflict
        // question, index 1 is the conflict list and index 2 the answer callback.
        List<Object[]> arguments = new ArrayList<>();
        List<String> calls = Program.recordNavigator(dialog, arguments);
        // An hour ahead leaves room for all three tasks to start in the future.
        long start = nextMinute() + 60 * MINUTE;
        ScheduleTask news = save(dialog, fromEpg(channel(screen, "World News"), "News", start, start + 30 * MINUTE));
        // saved next to it, no conflict
        ScheduleTask film = save(dialog, fromEpg(channel(screen, "Cinema Classic"), "Film", start + 30 * MINUTE, start + 90 * MINUTE));
        assertEquals(List.of(), calls);

        // overlapping both: the conflicts are shown; cancelled, nothing changes
        ScheduleTask match = fromEpg(channel(screen, "Sport One"), "Match", start + 20 * MINUTE, start + 40 * MINUTE);
        List<ScheduleTask> results = new ArrayList<>();
        dialog.populate(match);
        dialog.createSchedule((saved, conflicts) -> results.add(saved));
        // Instead of saving, the dialog asks the navigator to open the conflict list, and the save
        // listener is not called.
        Program.await(() -> calls.size() == 1);
        assertTrue(calls.get(0).startsWith("openScheduleList["));
        @SuppressWarnings("unchecked")
        List<ScheduleTask> conflicts = (List<ScheduleTask>) arguments.get(0)[1];
        // The conflicts come in start order, News before Film.
        assertEquals(List.of(news.id, film.id), conflicts.stream().map(t -> t.id).collect(Collectors.toList()));
        @SuppressWarnings("unchecked")
        Consumer<Boolean> answer = (Consumer<Boolean>) arguments.get(0)[2];
        // Answering false leaves both stored tasks in place and never calls the save listener.
        answer.accept(false);
        assertEquals(2, screen.repository.getConflictScheduleTaskList(0, Long.MAX_VALUE).size());
        assertTrue(results.isEmpty());

        // confirmed: the conflicts are removed and the new task is stored
        dialog.createSchedule((saved, c) -> results.add(saved));
        Program.await(() -> calls.size() == 2);
        @SuppressWarnings("unchecked")
        Consumer<Boolean> confirm = (Consumer<Boolean>) arguments.get(1)[2];
        // removeTasks gets the conflicts and the second answer callback; once it has run, the
        // pending save completes and fills results.
        conflictDialog.removeTasks(conflicts, confirm);
        Program.await(() -> !results.isEmpty());
        List<ScheduleTask> stored = screen.repository.getConflictScheduleTaskList(0, Long.MAX_VALUE);
        // Both conflicting tasks are gone and only Match remains stored.
        assertEquals(List.of("Match"), stored.stream().map(t -> t.epgName).collect(Collectors.toList()));
    }

    @Test
    public void startAndDurationStayInTheirBounds() throws Exception {
        LoggedIn<RecScheduleManagerActivity> screen = new LoggedIn<>(RecScheduleManagerActivity.class, standIns.portal, Protocol.Xtream);
        RecAddScheduleTaskViewModel dialog = screen.viewModel(RecAddScheduleTaskViewModel.class);
        List<String> calls = Program.recordNavigator(dialog);
        TvChannel news = channel(screen, "World News");

        // an entry that has begun starts at the next whole minute after this one, and lasts at least a minute
        long now = System.currentTimeMillis();
        // The entry ended five minutes ago, so both its start and end lie in the past.
        dialog.populate(fromEpg(news, "Now", now - 10 * MINUTE, now - 5 * MINUTE));
        long earliest = dialog.getStartTime().getValue();
        // The start is a whole second after now and within two minutes, for example now = 125000
        // gives 180000.
        assertTrue(earliest > now && earliest <= now + 2 * MINUTE && earliest % 1000 == 0);
        // The end, already past, is pulled up so the duration becomes the one-minute minimum.
        assertEquals(MINUTE, (long) dialog.getDuration().getValue());
        dialog.shortenDuration();
        // Shortening stops at one minute.
        assertEquals(MINUTE, (long) dialog.getDuration().getValue());
        dialog.moveStartEarlier();
        // The start cannot move earlier than the earliest allowed start.
        assertEquals(earliest, (long) dialog.getStartTime().getValue());
        dialog.adjustDuration(2 * DateUtils.DAY_IN_MILLIS);
        // Two days is capped at one day, and the end follows as start plus that day.
        assertEquals(DateUtils.DAY_IN_MILLIS, (long) dialog.getDuration().getValue());
        assertEquals(earliest + DateUtils.DAY_IN_MILLIS, (long) dialog.getEndTime().getValue());
        dialog.moveStartLater();
        // Moving the start a minute later shifts the end with it, keeping the one-day duration.
        assertEquals(earliest + MINUTE + DateUtils.DAY_IN_MILLIS, (long) dialog.getEndTime().getValue());

        // a start that passed while the dialog stayed open is refused
        dialog.populate(fromEpg(news, "Soon", now + 2 * MINUTE, now + 3 * MINUTE));
        // The start LiveData is set straight to a past moment, as if time had passed while the
        // dialog stayed open.
        MutableLiveData<Long> start = Program.field(dialog, "startTime");
        start.setValue(now - 1);
        dialog.createSchedule((saved, conflicts) -> calls.add("saved"));
        // The refusal goes to showErrorCode with the string resource id, synchronously, and the
        // save listener adds nothing to calls.
        assertEquals(List.of("showErrorCode[" + R.string.start_time_must_be_in_the_future + "]"), calls);
    }

    @Test
    public void firedTaskOpensItsChannelWhichRecordsIt() throws Exception {
        LoggedIn<IptvActivity> live = new LoggedIn<>(IptvActivity.class, standIns.portal, Protocol.Xtream);
        TvChannel news = channel(live, "World News");
        long now = System.currentTimeMillis();
        // The task starts ten minutes from now, which bounds the countdown read below.
        ScheduleTask task = fromEpg(news, "News", now + 10 * MINUTE, now + 40 * MINUTE);
        task.id = live.repository.addScheduleTask(task);

        // the tip before the start counts down; "go to channel" ends the task and opens the channel
        RecScheduleTaskTipViewModel tip = live.viewModel(RecScheduleTaskTipViewModel.class);
        tip.setup(false, task, news);
        List<Object[]> arguments = new ArrayList<>();
        List<String> calls = Program.recordNavigator(tip, arguments);
        Program.await(() -> tip.getCountdownText().getValue().endsWith(" )"));
        String text = tip.getCountdownText().getValue();
        String prefix = live.screen.getString(R.string.go_to_live_tv) + "( ";
        assertTrue(text, text.startsWith(prefix));
        // The seconds sit between the prefix and the trailing " )"; with the start ten minutes
        // away they are at most 600, and above 500 leaves room for elapsed test time.
        long seconds = Long.parseLong(text.substring(prefix.length(), text.length() - 2));
        assertTrue(text, seconds > 500 && seconds <= 600);
        tip.onGoToChannel();
        assertEquals("showLoading[]", calls.get(0));
        assertTrue(calls.get(1).startsWith("openIptvChannel["));
        // The second navigator call carries the task itself as its second argument.
        assertEquals(task, arguments.get(1)[1]);
        // Going to the channel removes the task from the repository, since the full-range query
        // comes back empty.
        assertTrue(live.repository.getConflictScheduleTaskList(0, Long.MAX_VALUE).isEmpty());

        // the live-TV screen gets the channel and a task that runs now (the store as the access check sets it)
        IptvViewModel tv = live.viewModel(IptvViewModel.class);
        // The store is reached through the IPTV view model's recorder, so the recording is written
        // under a new temporary directory for this account.
        RecordStore store = Program.field(Program.field(tv, "recorder"), "storage");
        store.setStoreDir(Files.createTempDirectory("usb") + "/StreamRecorder");
        store.setAccountKey(live.account.id + "_" + Md5.stringMD5(live.account.serverUrl));
        PlayerFactory players = Program.field(live.screen, "player");
        // The screen's player factory builds an ExoPlayer in a new FrameLayout and hands it to the
        // view model.
        tv.initPlayer(players.createPlayer(new FrameLayout(live.screen), PlayerType.ExoPlayer));
        // A second task starting now is stored and handed over, so playing the channel begins its
        // recording straight away.
        ScheduleTask running = fromEpg(news, "News", System.currentTimeMillis(), System.currentTimeMillis() + 30 * MINUTE);
        running.id = live.repository.addScheduleTask(running);
        tv.setScheduledTask(running);
        tv.playChannel(news);
        // Waits until the view model holds recording data and that file has received bytes.
        Program.await(() -> recording(tv) != null && new File(recording(tv).path).length() > 0);
        assertTrue(tv.getPlayingActive().getValue());
        // Once recording has begun the running task is Done and no longer stored.
        assertEquals(ScheduleTaskState.Done, running.state);
        assertTrue(live.repository.getConflictScheduleTaskList(0, Long.MAX_VALUE).isEmpty());
        tv.setPlaying(false);
        // Stopping playback clears recordData, ending the recording.
        Program.await(() -> recording(tv) == null);
    }

    @Test
    public void taskFiringWithoutAStickAsksForOne() throws Exception {
        LoggedIn<IptvActivity> live = new LoggedIn<>(IptvActivity.class, standIns.portal, Protocol.Xtream);
        // Both storage permissions are granted before the task is added.
        shadowOf(Program.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The utility library is initialised with the app before the screen uses it.
        Utils.init(Program.app());
        // the live-TV screen started (it hears the schedule timer) and resumed; its binding stops the real resume
        Field paused = BaseActivity.class.getDeclaredField("paused");
        // paused is a private field of BaseActivity; clearing it by reflection makes the screen
        // count as resumed.
        paused.setAccessible(true);
        paused.set(live.screen, false);
        // Instrumentation calls onStart directly on the already created screen.
        new Instrumentation().callActivityOnStart(live.screen);

        long now = System.currentTimeMillis();
        // A task starting now fires while this screen's recorder has no store directory set.
        live.repository.addScheduleTask(fromEpg(channel(live, "World News"), "News", now, now + 30 * MINUTE));
        // The toast comes after the task fires, so the test waits for any toast before reading the
        // latest one.
        Program.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(live.screen.getString(R.string.please_insert_the_usb_stick_first), ShadowToast.getTextOfLatestToast());
    }

    private static RecordData recording(IptvViewModel tv) {
        try {
            // A reflection failure becomes an AssertionError, so callers inside await conditions
            // need not handle a checked exception.
            return Program.field(tv, "recordData");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
