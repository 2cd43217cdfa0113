/*
 * Holds the form state for adding or editing one recording schedule task and saves it after a
 * conflict check. populate fills the LiveData fields from a given task and pushes the start to at
 * least one minute after the current minute. moveStart and adjustDuration then keep endTime equal
 * to start plus a duration held between one minute and one day. createSchedule validates the form
 * and builds a task, then saves it on the disk IO executor. If other tasks overlap it, the
 * navigator shows them and the task is saved only after the user confirms. deleteSchedule removes
 * the task that populate marked as being edited.
 */
package com.belmetra.apps.cherry.module.rec.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.rec.view.AddScheduleTaskDialog;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskState;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskType;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class RecAddScheduleTaskViewModel extends BaseViewModel {
    protected final MutableLiveData<Boolean> saved = new MutableLiveData<>(false);
    protected final ErrorAwareNavigator navigator;
    @SuppressLint("StaticFieldLeak")
    protected final Context context;
    protected final IAppExecutors executors;
    protected final IRepository repository;

    protected final MutableLiveData<Long> startTime = new MutableLiveData<>(0L);
    protected final MutableLiveData<Long> endTime = new MutableLiveData<>(0L);
    protected final MutableLiveData<Long> duration = new MutableLiveData<>(0L);
    protected final MutableLiveData<String> channelName = new MutableLiveData<>();
    protected final MutableLiveData<String> epgName = new MutableLiveData<>();
    protected final MutableLiveData<String> title;

    protected long channelId;
    protected String epgId;
    /**
     * Non-null only after populate received a task with a positive id; deleteSchedule does nothing
     * while this is null.
     */
    protected ScheduleTask editingTask;
    /**
     * A positive value means an existing stored task is being edited; createSchedule copies it
     * into the new task.
     */
    protected long editingId = 0;

    public RecAddScheduleTaskViewModel(Context context, IRepository repository, IAppExecutors executors,
                                       ErrorAwareNavigator navigator) {
        this.context = context;
        this.repository = repository;
        this.executors = executors;
        this.navigator = navigator;
        this.title = new MutableLiveData<>(context.getString(R.string.add_new_schedule));
    }

    private void removeEditingTask() {
        repository.removeScheduleTask(editingTask);
    }

    private void notifySaved() {
        saved.postValue(true);
    }

    /**
     * Runs as the callback from the conflict list; a refusal returns early, so the task is not
     * stored and saved stays unchanged.
     */
    private void onConflictConfirmed(ScheduleTask task, AddScheduleTaskDialog.TaskListener listener,
                                      List<ScheduleTask> conflicts, Boolean confirmed) {
        if (!confirmed) {
            return;
        }

        task.id = repository.addScheduleTask(task);
        listener.onScheduleTaskResult(task, conflicts);
        saved.postValue(true);
    }

    private void saveTaskCheckingConflicts(ScheduleTask task, AddScheduleTaskDialog.TaskListener listener) {
        // Drops tasks with the same id as the one being saved, so an edited task is not reported
        // as overlapping its own stored copy.
        List<ScheduleTask> conflicts = repository.getConflictScheduleTaskList(task.startTime, task.endTime)
                .stream()
                .filter(t -> t.id != task.id)
                .collect(Collectors.toList());

        if (conflicts.isEmpty()) {
            task.id = repository.addScheduleTask(task);
            listener.onScheduleTaskResult(task, conflicts);
            saved.postValue(true);
        } else {
            // The save is deferred to the confirmation callback; the listener and saved are not
            // touched until the user answers.
            navigator.openScheduleList(task, conflicts, ok -> onConflictConfirmed(task, listener, conflicts, ok));
        }
    }

    public void moveStartEarlier() {
        moveStart(-60000L);
    }

    @SuppressWarnings("unused")
    public void moveStartLater() {
        moveStart(60000L);
    }

    /**
     * Refuses a start at or before the current time, including an unset start read as 0, and any
     * duration under one minute. Example: a start of 20:05 and a duration of 30 minutes build a
     * task ending at 20:35. The repository work runs on the disk IO executor, and the chained
     * result is delivered on the main thread executor.
     */
    public void createSchedule(AddScheduleTaskDialog.TaskListener listener) {
        long startTime = ValueUtil.getOrDefault(this.startTime.getValue(), 0L);
        if (startTime <= System.currentTimeMillis()) {
            navigator.showErrorCode(R.string.start_time_must_be_in_the_future);
            return;
        }

        // A missing duration counts as exactly one minute, so it passes the check below.
        long duration = ValueUtil.getOrDefault(this.duration.getValue(), 60000L);
        if (duration < 60000L) {
            navigator.showErrorCode(R.string.bad_duration);
            return;
        }

        ScheduleTask task = new ScheduleTask();
        if (editingId > 0) {
            task.id = editingId;
        }

        task.state = ScheduleTaskState.Scheduling;
        task.channelId = channelId;
        task.channelName = channelName.getValue();
        task.epgId = epgId;
        task.epgName = epgName.getValue();
        task.startTime = startTime;
        task.endTime = task.startTime + duration;
        task.type = ScheduleTaskType.Recording;

        FutureUtil.create(() -> saveTaskCheckingConflicts(task, listener), executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());
    }

    public void deleteSchedule(AddScheduleTaskDialog.TaskListener listener) {
        if (editingTask == null) {
            return;
        }

        // The listener hears a null task with no conflicts only when removal succeeds, while
        // notifySaved is hooked to onFinish rather than onSuccess.
        FutureUtil.create(this::removeEditingTask, executors.getDiskIOExecutor())
                .onSuccess(unused -> listener.onScheduleTaskResult(null, new ArrayList<>()))
                .onFinish(this::notifySaved)
                .action(executors.getMainThreadExecutor());
    }

    public void shortenDuration() {
        adjustDuration(-60000L);
    }

    public void lengthenDuration() {
        adjustDuration(60000L);
    }

    public LiveData<String> getChannelName() {
        return channelName;
    }

    public LiveData<Long> getDuration() {
        return duration;
    }

    public LiveData<Long> getEndTime() {
        return endTime;
    }

    public LiveData<String> getEpgName() {
        return epgName;
    }

    public LiveData<Boolean> getSaved() {
        return saved;
    }

    //we do not accept EPG in the past.
    protected long getNowMinuteMillis() {
        // Clearing the seconds and then dividing and multiplying by 1000 drops the milliseconds.
        // Example: 10:04:37.512 becomes 10:04:00.000.
        Date d = new Date();
        d.setSeconds(0);
        return (d.getTime() / 1000) * 1000;
    }

    public LiveData<Long> getStartTime() {
        return startTime;
    }

    @SuppressWarnings("unused")
    public LiveData<String> getTitle() {
        return title;
    }

    /**
     * Example: a one-minute duration with a delta of -60000 gives 0, which is raised back to
     * 60000. endTime is only recomputed while a start exists.
     */
    public void adjustDuration(long delta) {
        Long duration = ValueUtil.getOrDefault(this.duration.getValue(), 0L) + delta;
        duration = ValueUtil.getLimitValue(duration, 60000L, 86400000L);
        this.duration.setValue(duration);

        Long startTime = this.startTime.getValue();
        if (startTime != null) {
            this.endTime.setValue(startTime + duration);
        }
    }

    /**
     * A positive id switches to edit mode and shows the channel name as the title. A task without
     * a positive id leaves editingTask null, so deleteSchedule ignores it.
     */
    public void populate(ScheduleTask task) {
        editingTask = null;
        editingId = task.id;
        if (editingId > 0) {
            editingTask = task;
            title.setValue(task.channelName);
        }

        channelName.setValue(task.channelName);
        channelId = task.channelId;
        epgId = task.epgId;
        epgName.setValue(task.epgName);

        //take longer time
        long start = Math.max(task.startTime, getNowMinuteMillis() + 60000L);
        startTime.setValue(start);

        // The end must lie at least one minute after the adjusted start. Example: a task from
        // 09:00 to 10:00 populated at 09:30:20 becomes 09:31 to 10:00, a duration of 29 minutes.
        // The duration here is not capped at one day.
        long end = Math.max(task.endTime, start + 60000L);
        endTime.setValue(end);

        duration.setValue(end - start);
    }

    /**
     * A start earlier than one minute after the current minute snaps to that bound. The duration
     * is kept either way, so the end moves with the start. Example: at 10:04:30, a start of 10:05
     * moved one minute earlier stays at 10:05.
     */
    public void moveStart(long delta) {
        Long startTime = this.startTime.getValue();
        if (startTime == null) {
            return;
        }

        Long newStartTime = startTime + delta;
        Long allowStartTime = getNowMinuteMillis() + 60000L;

        long duration = ValueUtil.getValue(this.duration, 60000L);
        duration = ValueUtil.getLimitValue(duration, 60000L, 86400000L);

        if (newStartTime < allowStartTime) {
            this.startTime.setValue(allowStartTime);
            this.endTime.setValue(allowStartTime + duration);
            return;
        }

        this.startTime.setValue(newStartTime);
        this.endTime.setValue(newStartTime + duration);
    }
}
