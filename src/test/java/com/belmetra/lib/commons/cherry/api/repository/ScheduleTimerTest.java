/*
 * Checks how Repository moves schedule tasks through their states as the clock nears and passes
 * each task's window. A Repository over the Robolectric application gets one connected Xtream
 * account and four tasks whose start and end times are set relative to now. checkScheduleTasks
 * then runs twice, and the main looper is drained so listener callbacks are delivered. The heard
 * events and the stored states are compared with fixed lists. The expected events show each change
 * reported once across both passes, and no event for the task whose window is already over.
 */
package com.belmetra.lib.commons.cherry.api.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.login.LoginFactory;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTimerTest {

    @Test
    public void tasksTurnReadyBeforeTheStartRecordingAtItAndDoneAfterTheEnd() {
        Repository repository = new Repository(RuntimeEnvironment.getApplication(), new AppContext("test"), null, null,
                new LoginFactory(), false, null);
        Account account = new Account();
        account.protocol = Protocol.Xtream;
        account.isConnected = true;
        repository.create(account);
        long now = System.currentTimeMillis();
        // Starts half the ready lead ahead of now, so it is inside the lead window but not yet
        // started; with a lead of L ms its start is L/2 ms away.
        ScheduleTask soon = task(now + Repository.READY_LEAD_MS / 2, now + 600_000L);
        // Began one second ago and ends in ten minutes, so it is inside its window and expected to
        // be Recording.
        ScheduleTask started = task(now - 1000L, now + 600_000L);
        // Starts an hour out, which the assertions expect to be beyond the ready lead, so it stays
        // Scheduling.
        ScheduleTask later = task(now + 3600_000L, now + 7200_000L);
        // Its window closed an hour ago, so it is expected to end up Done.
        ScheduleTask ended = task(now - 7200_000L, now - 3600_000L);
        for (ScheduleTask task : Arrays.asList(soon, started, later, ended)) {
            repository.addScheduleTask(task);
        }
        List<String> heard = new ArrayList<>();
        repository.setScheduleResponseListener(task -> heard.add(task.id + ":" + task.state));

        // Checked twice so the assertion below also proves that a second pass does not report the
        // same transitions again.
        repository.checkScheduleTasks();
        repository.checkScheduleTasks();
        shadowOf(Looper.getMainLooper()).idle(); // the listener hears on the main thread

        assertEquals(Arrays.asList(started.id + ":Recording", soon.id + ":Ready"), heard);
        // Each state occurs once, so this order lines up with the tasks sorted by start time:
        // ended, started, soon, later.
        assertEquals(Arrays.asList(ScheduleTaskState.Done, ScheduleTaskState.Recording, ScheduleTaskState.Ready,
                        ScheduleTaskState.Scheduling),
                repository.getScheduleTaskList(0).stream().map(t -> t.state).collect(Collectors.toList()));
        repository.db.close();
    }

    /**
     * Only the time window is set; every other field keeps its default.
     */
    private static ScheduleTask task(long start, long end) {
        ScheduleTask task = new ScheduleTask();
        task.startTime = start;
        task.endTime = end;
        return task;
    }
}
