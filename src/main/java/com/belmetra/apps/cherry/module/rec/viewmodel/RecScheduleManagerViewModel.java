/*
 * Lists scheduled recordings grouped under day labels and supports an edit mode with check marks
 * and batch deletion. loadTasks fetches the tasks on the disk IO executor, turns them into items
 * with buildItems and publishes a full-list update. emptyLive follows whether the list is empty,
 * and edit mode is left once the list becomes empty. setSelectedIndex records the focused row that
 * setEditing and toggleSelected act on. deleteChecked removes the checked tasks and then reloads.
 * Items are changed in place and published again.
 */
package com.belmetra.apps.cherry.module.rec.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.apps.cherry.ui.recorder.list.ScheduleTaskItem;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.schedule.IScheduleManager;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

public class RecScheduleManagerViewModel extends BaseViewModel {
    @SuppressLint("StaticFieldLeak")
    protected final Context context;
    protected final AppContext appContext;
    protected final IAppExecutors executors;
    protected final IRepository repository;
    /**
     * Typed as a MediatorLiveData, but no sources are added here; it is only set and posted
     * directly.
     */
    protected final MutableLiveData<ListUpdate<ScheduleTaskItem>> scheduleItems = new MediatorLiveData<>();
    protected final MutableLiveData<Boolean> emptyLive = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> editingLive = new MutableLiveData<>(false);
    /**
     * -1 means no row is focused; setEditing then only flips the edit flag.
     */
    protected int selectedIndex = -1;

    @SuppressWarnings("unused")
    public RecScheduleManagerViewModel(Context context, AppContext appContext, IAppExecutors executors,
                                       IRepository repository) {
        this.context = context;
        this.appContext = appContext;
        this.executors = executors;
        this.repository = repository;
    }

    private void doRemoveTasks(List<ScheduleTask> tasks) {
        repository.removeScheduleTask(tasks);
    }

    private void onTasksLoaded(List<ScheduleTask> tasks) {
        emptyLive.setValue(tasks.isEmpty());
        ListUpdate<ScheduleTaskItem> update = ListUpdate.ofInit(buildItems(tasks));
        scheduleItems.setValue(update);
    }

    /**
     * A failed load is shown as an empty list rather than as an error.
     */
    private void onLoadError(Throwable e) {
        emptyLive.setValue(true);
        scheduleItems.setValue(ListUpdate.empty());
    }

    /**
     * Hooked to onFinish of each load, so it also runs after a failed load, which marks the list
     * empty.
     */
    private void exitEditModeIfEmpty() {
        if (ValueUtil.isTrue(editingLive) && ValueUtil.isTrue(emptyLive)) {
            setEditing(false);
        }
    }

    /**
     * Acts only in edit mode and only when at least one item is checked. The list is reloaded
     * after removal, so the screen reflects the repository's contents.
     */
    public void deleteChecked() {
        if (ValueUtil.isFalse(editingLive)) {
            return;
        }

        List<ScheduleTaskItem> items = LiveDataUtil.getAllItems(scheduleItems);
        if (items == null || items.isEmpty()) {
            return;
        }

        List<ScheduleTask> checkedTasks = items.stream()
                .filter(e -> e.checked)
                .map(ScheduleTaskItem::getTask)
                .collect(Collectors.toList());

        if (checkedTasks.isEmpty()) {
            return;
        }

        FutureUtil.create(() -> doRemoveTasks(checkedTasks), executors.getDiskIOExecutor())
                .onFinish(this::loadTasks)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Each task's date field is overwritten with its group label. The LinkedHashMap keeps groups
     * in the order their first task appears, and tasks with the same label merge even when they
     * are not adjacent. Positions follow the group size: one task is One, two are Top and Bottom,
     * and three are Top, Middle and Bottom.
     */
    protected List<ScheduleTaskItem> buildItems(List<ScheduleTask> tasks) {
        Map<String, List<ScheduleTask>> map = new LinkedHashMap<>();

        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR
                | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_ABBREV_ALL;

        String today = DateUtils.formatDateTime(context, System.currentTimeMillis(), flags);
        String todayName = context.getString(R.string.today);

        // The tomorrow label is the date 24 hours from now, formatted with the same flags, so the
        // comparison below matches on the text of the date.
        String tomorrow = DateUtils.formatDateTime(context, System.currentTimeMillis() + 86400000L, flags);
        String tomorrowName = context.getString(R.string.tomorrow);

        for (ScheduleTask task : tasks) {
            task.date = DateUtils.formatDateTime(context, task.startTime, flags);

            if (Objects.equals(today, task.date)) {
                task.date = todayName;
            } else if (Objects.equals(tomorrow, task.date)) {
                task.date = tomorrowName;
            }

            List<ScheduleTask> dateTasks = map.get(task.date);
            if (dateTasks == null) {
                dateTasks = new ArrayList<>();
                map.put(task.date, dateTasks);
            }

            dateTasks.add(task);
        }

        List<ScheduleTaskItem> items = new ArrayList<>();
        // New items inherit the current edit mode, so a reload during editing keeps the rows
        // selectable.
        boolean editing = ValueUtil.isTrue(editingLive);

        for (Map.Entry<String, List<ScheduleTask>> e : map.entrySet()) {
            final List<ScheduleTask> list = e.getValue();
            int count = list.size();

            for (int i = 0; i < e.getValue().size(); i++) {
                ScheduleTaskItem.ItemPosition p = ScheduleTaskItem.ItemPosition.One;
                ScheduleTask task = list.get(i);

                if (count > 1) {
                    if (i == 0) {
                        p = ScheduleTaskItem.ItemPosition.Top;
                    } else if (i == count - 1) {
                        p = ScheduleTaskItem.ItemPosition.Bottom;
                    } else {
                        p = ScheduleTaskItem.ItemPosition.Middle;
                    }
                }

                ScheduleTaskItem item = new ScheduleTaskItem(task, p);
                item.selectable = editing;

                items.add(item);
            }
        }

        return items;
    }

    public LiveData<Boolean> getEditing() {
        return editingLive;
    }

    public LiveData<Boolean> getEmpty() {
        return emptyLive;
    }

    public LiveData<ListUpdate<ScheduleTaskItem>> getItems() {
        return scheduleItems;
    }

    public void loadTasks() {
        // The repository must also implement IScheduleManager, or the cast throws.
        FutureUtil.create((Callable<List<ScheduleTask>>) ((IScheduleManager) repository)::getAvailableScheduleTaskList,
                        executors.getDiskIOExecutor())
                .onSuccess(this::onTasksLoaded)
                .onError(this::onLoadError)
                .onFinish(this::exitEditModeIfEmpty)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Entering edit mode checks the focused row and makes every row selectable, and leaving it
     * clears all checks. The list part needs selectedIndex to be within the current items.
     */
    public void setEditing(boolean editing) {
        editingLive.setValue(editing);
        if (selectedIndex < 0) {
            return;
        }

        List<ScheduleTaskItem> items = LiveDataUtil.getAllItems(scheduleItems);
        if (items == null || items.isEmpty()) {
            return;
        }

        List<ScheduleTaskItem> newItems;
        if (editing) {
            ScheduleTaskItem first = items.get(selectedIndex);
            first.checked = true;
            items.set(selectedIndex, first);

            newItems = items.stream()
                    .peek(e -> e.selectable = true)
                    .collect(Collectors.toList());
        } else {
            newItems = items.stream()
                    .peek(e -> {
                        e.checked = false;
                        e.selectable = false;
                    })
                    .collect(Collectors.toList());
        }

        scheduleItems.postValue(ListUpdate.ofInit(newItems));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Needs a focused index inside the list, because the stored value is used without a check.
     * Only the toggled row is sent as an update.
     */
    public void toggleSelected() {
        int index = selectedIndex;
        List<ScheduleTaskItem> items = LiveDataUtil.getAllItems(scheduleItems);
        if (items == null || items.isEmpty()) {
            return;
        }

        ScheduleTaskItem item = items.get(index);
        item.checked = !item.checked;
        items.set(index, item);
        scheduleItems.postValue(ListUpdate.ofUpdatedAt(items, index));
    }
}
