/*
 * Backs the EPG screen for a single channel. epgWeekSource supplies the weeks, and epgDataSource
 * loads the programmes for the channel and week set here. Each new programme list is republished
 * as a ListUpdate, and the user can schedule or cancel a recording for the programme at
 * selectedIndex. recordingLiveData merges the loading states of both sources. Scheduling without
 * an alert checks for time conflicts on the disk IO executor, then either saves the task or hands
 * the conflicts to the navigator for the user to confirm.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.apps.cherry.iptv.list.EpgDataSource;
import com.belmetra.apps.cherry.iptv.list.EpgWeekSource;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskState;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskType;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SingleEpgViewModel extends BaseViewModel {

    private final IAppExecutors executors;
    private final IRepository repository;
    private final EpgWeekSource epgWeekSource;
    private final EpgDataSource epgDataSource;
    private final ErrorAwareNavigator scheduleController;

    /**
     * -1 means no programme is selected. scheduleRecording and cancelSchedule return early while
     * it is negative.
     */
    private int selectedIndex = -1;
    private final MutableLiveData<TvChannel> channelLiveData = new MutableLiveData<>();
    private final MediatorLiveData<ListUpdate<TvEpg>> epgListLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> recordingLiveData;

    public SingleEpgViewModel(IAppExecutors executors,
                              IRepository repository,
                              ErrorAwareNavigator scheduleController,
                              EpgWeekSource epgWeekSource,
                              EpgDataSource epgDataSource) {
        this.executors = executors;
        this.repository = repository;
        this.scheduleController = scheduleController;
        this.epgWeekSource = epgWeekSource;
        this.epgDataSource = epgDataSource;
        this.epgDataSource.setMaxPage(8);
        this.epgDataSource.setAccumulate(false);
        this.recordingLiveData = new MediatorLiveData<>();
        // Both sources post into one flag, so it holds whichever loading state was posted last.
        this.recordingLiveData.addSource(epgWeekSource.getLoadingState(), recordingLiveData::postValue);
        this.recordingLiveData.addSource(epgDataSource.getLoadingState(), recordingLiveData::postValue);
        // Each new programme list from the data source replaces the whole published list through
        // an init update.
        this.epgListLiveData.addSource(epgDataSource.getData(), this::postEpgs);
    }

    protected void scheduleInBackground(final TvEpg tvEpg, final ScheduleTask task, final int position) {
        FutureUtil.create(() -> {
            this.scheduleOrConfirm(task, tvEpg, position);
        }, executors.getDiskIOExecutor()).action(executors.getMainThreadExecutor());
    }

    private void scheduleOrConfirm(final ScheduleTask scheduleTask, final TvEpg tvEpg, final int position) {
        // The task's own id is filtered out, so an existing task is not reported as conflicting
        // with itself.
        List<ScheduleTask> list = repository.getConflictScheduleTaskList(scheduleTask.startTime, scheduleTask.endTime)
                .stream()
                .filter(task -> task.id != scheduleTask.id)
                .collect(Collectors.toList());
        if (list.isEmpty()) {
            scheduleTask.id = repository.addScheduleTask(scheduleTask);
            tvEpg.scheduleTask = scheduleTask;
            updateEpgAt(tvEpg, position);
        } else {
            // When there are conflicts, nothing is saved until the navigator's callback reports
            // the user's answer.
            scheduleController.openScheduleList(scheduleTask, list, verified -> this.onConfirmSchedule(scheduleTask, tvEpg, position, verified));
        }
    }

    /**
     * Saves the task and updates the row only when the user confirmed.
     */
    private void onConfirmSchedule(ScheduleTask scheduleTask, TvEpg tvEpg, int position, Boolean verified) {
        if (!verified) {
            return;
        }
        scheduleTask.id = repository.addScheduleTask(scheduleTask);
        tvEpg.scheduleTask = scheduleTask;
        this.updateEpgAt(tvEpg, position);
    }

    private void postEpgs(List<TvEpg> tvEpgs) {
        this.epgListLiveData.postValue(ListUpdate.ofInit(tvEpgs));
    }

    public MutableLiveData<TvChannel> getChannelLiveData() {
        return channelLiveData;
    }

    public LiveData<ListUpdate<TvEpg>> getEpgLiveData() {
        return epgListLiveData;
    }

    public LiveData<List<TvEpgWeek>> getWeekLiveData() {
        return epgWeekSource.getData();
    }

    public LiveData<Boolean> getRecordingLiveData() {
        return recordingLiveData;
    }

    /**
     * Returns false without reloading when the same non-null week object, compared by identity, is
     * already set. Otherwise it resets the source, sets the week, loads, and returns true. A null
     * week always reloads.
     */
    public boolean selectWeek(TvEpgWeek week) {
        if (week == epgDataSource.getWeek() && week != null) {
            return false;
        }
        this.epgDataSource.reset();
        this.epgDataSource.setWeek(week);
        this.epgDataSource.load();
        return true;
    }

    public void refreshWeeks() {
        epgWeekSource.reset();
        epgWeekSource.load();
    }

    /**
     * Uses postValue because it runs on the disk IO thread in the scheduling and cancel paths. The
     * whole list is copied, one row is replaced, and the result is published as updated at that
     * position.
     */
    protected void updateEpgAt(TvEpg tvEpg, int position) {
        List<TvEpg> epgList = new ArrayList<>(LiveDataUtil.getAllItems(epgListLiveData));
        epgList.set(position, tvEpg);
        ListUpdate<TvEpg> update = ListUpdate.ofUpdatedAt(epgList, position);
        epgListLiveData.postValue(update);
    }

    public void cancelSchedule() {
        final int position = selectedIndex;
        if (position < 0) {
            return;
        }

        FutureUtil.create(() -> this.removeScheduledTask(position), executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Removes the programme's task from the repository, clears it from the programme, and
     * republishes that row. Nothing happens if no programme exists at position.
     */
    private void removeScheduledTask(int position) {
        TvEpg tvEpg = LiveDataUtil.getItemAt(epgListLiveData, position);
        if (tvEpg == null) {
            return;
        }
        ScheduleTask scheduleTask = tvEpg.scheduleTask;
        this.repository.removeScheduleTask(scheduleTask);
        tvEpg.scheduleTask = null;
        this.updateEpgAt(tvEpg, position);
    }

    /**
     * Only a selected programme that starts after the current time can be scheduled. Example: a
     * start equal to System.currentTimeMillis() fails the check and returns. A channel must also
     * have been set.
     */
    public void scheduleRecording(boolean alert) {
        if (this.selectedIndex < 0) {
            return;
        }

        final long currentTime = System.currentTimeMillis();
        TvEpg tvEpg = LiveDataUtil.getItemAt(epgListLiveData, selectedIndex);
        if (tvEpg == null || tvEpg.start <= currentTime) {
            return;
        }

        TvChannel tvChannel = this.channelLiveData.getValue();
        if (tvChannel == null) {
            return;
        }
        ScheduleTask task = new ScheduleTask();
        task.type = ScheduleTaskType.Recording;
        task.state = ScheduleTaskState.Scheduling;
        task.channelId = tvChannel.id;
        task.channelName = tvChannel.name;
        task.epgId = tvEpg.id;
        task.epgName = tvEpg.title;
        task.startTime = tvEpg.start;
        task.endTime = tvEpg.stop;

        // The index is captured now, so the callback updates the row that was selected when
        // scheduling began.
        final int position = selectedIndex;
        // With alert set, the navigator shows the task and reports a verified task back. Without
        // it, the conflict check runs in the background.
        if (alert) {
            scheduleController.openScheduleTask(task, (verified, list) -> onConflictResolved(tvEpg, verified, list, position));
        } else {
            scheduleInBackground(tvEpg, task, selectedIndex);
        }
    }

    /**
     * A null result means nothing was confirmed. Otherwise the verified task is attached to the
     * programme and its row is republished, with no repository write in this method.
     */
    private void onConflictResolved(TvEpg tvEpg, ScheduleTask verified, List list, int position) {
        if (verified == null) {
            return;
        }
        tvEpg.scheduleTask = verified;
        this.updateEpgAt(tvEpg, position);
    }

    /**
     * The channel is published to observers and also given to the data source for the programme
     * loads that follow.
     */
    public void setChannel(TvChannel channel) {
        channelLiveData.setValue(channel);
        epgDataSource.setChannel(channel);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Cancels both sources only while ValueUtil.isTrue reports the merged loading flag as true.
     */
    public void stopRecording() {
        if (ValueUtil.isTrue(recordingLiveData)) {
            this.epgWeekSource.cancel();
            this.epgDataSource.cancel();
        }
    }
}
