/*
 * Turns the recorder's records into date-titled groups, newest first, and publishes them as list
 * updates through LiveData. One group at a time can enter a selection mode, where its items can be
 * checked one by one or all together and then deleted. Every emission from the recorder passes
 * through onRecordsLoaded and rebuilds the whole list, so any selection state is lost.
 * selectedPosition is shared by the selection methods: enterSelection must set it before
 * toggleItem, toggleSelectAll or deleteSelected run, because those methods index the group list
 * with it. Deletions change the list on the calling thread first, and the recorder's delete runs
 * afterwards on the normal executor.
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
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.TimeFormatSettings;
import com.belmetra.apps.cherry.ui.recorder.list.RecordGroup;
import com.belmetra.apps.cherry.ui.recorder.list.RecordItem;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.StreamRecorder;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RecViewModel extends BaseViewModel {
    protected final ErrorAwareNavigator navigator;
    protected final IAppExecutors executors;

    @SuppressLint("StaticFieldLeak")
    protected final Context context;

    protected final StreamRecorder recorder;

    protected final MutableLiveData<String> title;
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> empty = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> allSelected = new MutableLiveData<>(false);
    protected final MediatorLiveData<ListUpdate<RecordGroup>> data = new MediatorLiveData<>();
    protected final MutableLiveData<Boolean> selectionMode = new MutableLiveData<>();
    /**
     * Index of the group in selection mode; -1 means no group is selected.
     */
    protected int selectedPosition = -1;


    public RecViewModel(Context context,
                        ErrorAwareNavigator navigator,
                        IAppExecutors executors,
                        StreamRecorder recorder) {
        this.context = context;
        this.navigator = navigator;
        this.executors = executors;
        this.recorder = recorder;

        // Feeds every emission of the recorder's records into onRecordsLoaded, which replaces the
        // whole list.
        data.addSource(recorder.getRecords(), this::onRecordsLoaded);

        title = new MutableLiveData<>(context.getString(R.string.recordings) + " > " + context.getString(R.string.delete));
    }

    public void deleteSelected() {
        // allSelected is true only when every item in the selected group is checked, so the whole
        // group is removed instead of being filtered item by item.
        final boolean deleteSelectedGroup = ValueUtil.isTrue(allSelected.getValue());
        List<RecordGroup> groups = LiveDataUtil.getAllItems(this.data);
        if (deleteSelectedGroup) {
            // clearSelection() resets selectedPosition, so keep the removed group's position
            int position = selectedPosition;
            clearSelection();

            // The group list is changed in place, and its removed index is then reported through
            // ofDeletedAt so the observer can animate a single removal.
            RecordGroup group = groups.remove(position);
            if (groups.isEmpty()) {
                empty.setValue(true);
            }
            data.setValue(ListUpdate.ofDeletedAt(groups, position));

            // The list is updated before the recorder deletes anything; the deletes run on the
            // normal executor and finish on the main-thread executor.
            FutureUtil.create(() -> deleteGroupRecords(group), executors.getNormalExecutor())
                    .action(executors.getMainThreadExecutor());
        } else {
            RecordGroup group = groups.get(selectedPosition);
            // Separate selected items（checked) from unselected items.
            // The items that are left get renumbered with their new positions in the group.
            List<RecordItem> recordsLeft = new ArrayList<>();
            List<RecordItem> recordsToDelete = new ArrayList<>();
            int i = 0;
            // Example: with items [A checked, B, C checked, D], recordsToDelete is [A, C] and
            // recordsLeft is [B at 0, D at 1]. This keeps each position equal to its list index,
            // and toggleItem relies on that.
            for (RecordItem record : group.records) {
                if (record.checked) {
                    recordsToDelete.add(record);
                } else {
                    recordsLeft.add(RecordItem.copyWithPosition(record, i));
                    i += 1;
                }
            }

            group.records = recordsLeft;
            data.setValue(ListUpdate.ofUpdatedAt(groups, selectedPosition));

            FutureUtil.create(() -> deleteRecords(recordsToDelete), executors.getNormalExecutor())
                    .action(executors.getMainThreadExecutor());
        }
    }

    public void clearSelection() {
        // Nothing to undo when selection mode is off or no group is selected.
        if (ValueUtil.isFalse(selectionMode.getValue()) || selectedPosition < 0) {
            return;
        }

        // Use the last selected group's position so that we don't need to update the entire list
        applySelection(false);

        selectionMode.setValue(false);
        // Reset only after applySelection has used the old index to rebuild that group.
        selectedPosition = -1;
    }

    public void enterSelection(int groupPosition) {
        // While a group is already in selection mode, a second group cannot be selected until
        // clearSelection runs.
        if (ValueUtil.isTrue(selectionMode.getValue())) {
            return;
        }

        // A freshly selected group starts with nothing checked, so the select-all flag must start
        // false.
        allSelected.setValue(false);
        this.selectedPosition = groupPosition;
        applySelection(true);

        selectionMode.setValue(true);
    }


    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<Boolean> getSelectionMode() {
        return selectionMode;
    }

    public LiveData<ListUpdate<RecordGroup>> getData() {
        return data;
    }

    public LiveData<Boolean> getEmpty() {
        return empty;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getAllSelected() {
        return allSelected;
    }


    /**
     * loading stays true until the reload future finishes, and hideLoading is registered as its
     * finish callback.
     */
    public void refresh() {
        loading.setValue(true);
        FutureUtil.create(recorder::reload, executors.getNormalExecutor())
                .onFinish(this::hideLoading)
                .action(executors.getMainThreadExecutor());
    }

    private void hideLoading() {
        loading.setValue(false);
    }


    /**
     * Only the group at selectedPosition is rebuilt, with fresh positions 0..n-1, the given
     * selectable flag and every check cleared. One update for that index is published even if no
     * group matched.
     */
    protected void applySelection(boolean applySelectable) {
        List<RecordGroup> groups = LiveDataUtil.getAllItems(data);
        for (int i = 0; i < groups.size(); i += 1) {
            if (i != selectedPosition) {
                continue;
            }

            // Rebuild the group's items with the new selectable state and nothing checked
            List<RecordItem> copyRecords = new ArrayList<>();
            RecordGroup group = groups.get(i);
            int j = 0;
            for (RecordItem record : group.records) {
                RecordItem newRecord = new RecordItem(j, record.getRecord());
                newRecord.selectable = applySelectable;
                newRecord.checked = false;

                copyRecords.add(newRecord);
                j += 1;
            }
            group.records = copyRecords;
        }
        data.setValue(ListUpdate.ofUpdatedAt(groups, selectedPosition));
    }

    /**
     * Flips the current select-all state and applies it to every item of the selected group. Items
     * are replaced with copies rather than changed in place, so observers receive new instances.
     * postValue delivers the update on the main thread asynchronously.
     */
    public void toggleSelectAll() {
        boolean selectAll = !ValueUtil.isTrue(allSelected.getValue());

        List<RecordGroup> groups = LiveDataUtil.getAllItems(data);
        RecordGroup group = groups.get(selectedPosition);

        List<RecordItem> recordItems = group.records;
        for (int i = 0; i < recordItems.size(); i += 1) {
            RecordItem newItem = RecordItem.copy(recordItems.get(i));
            newItem.checked = selectAll;
            recordItems.set(i, newItem);
        }

        allSelected.setValue(selectAll);
        data.postValue(ListUpdate.ofUpdatedAt(groups, selectedPosition));
    }

    /**
     * Uses the item's position as a direct index into the group's records, which is valid only
     * because the grouping, selection and delete code number positions from 0 in list order.
     * Example: three items with two checked; toggling the third makes isAllChecked true, so
     * allSelected becomes true.
     */
    public void toggleItem(RecordItem item) {
        int position = item.getPosition();
        boolean isAllChecked = true;
        List<RecordGroup> groups = LiveDataUtil.getAllItems(data);
        RecordGroup group = groups.get(selectedPosition);

        List<RecordItem> recordItems = group.records;
        for (int i = 0; i < recordItems.size(); i += 1) {
            RecordItem currentItem = recordItems.get(i);
            if (i == position) {
                currentItem = RecordItem.copy(currentItem);
                // The check is read from the copy, so the all-checked test below sees the new
                // state of the toggled item.
                currentItem.checked = !currentItem.checked;
                recordItems.set(position, currentItem);
            }

            if (!currentItem.checked) {
                isAllChecked = false;
            }
        }

        allSelected.setValue(isAllChecked);
        data.postValue(ListUpdate.ofUpdatedAt(groups, selectedPosition));
    }

    /**
     * Sorts the given list in place by descending creation time, so records from the same date are
     * next to each other. A new group is started only when the formatted title changes, and item
     * positions restart at 0 in each group. Because the format leaves out the year, the same day
     * in different years produces the same title. Such records join one group only if no other
     * date falls between them.
     */
    protected void onRecordsLoaded(List<RecordData> records) {
        boolean isEmpty = records.isEmpty();
        empty.setValue(isEmpty);

        List<RecordGroup> groups = new ArrayList<>();
        final int dateFlags = TimeFormatSettings.fromContext(context).applyFlags(DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
        records.sort((lhs, rhs) -> Long.compare(rhs.created, lhs.created));

        // The current and previous day are formatted with the same flags as the records, so an
        // equal string means the record falls on today or yesterday and is shown with that label
        // instead.
        String today = DateUtils.formatDateTime(context, System.currentTimeMillis(), dateFlags);
        String todayStr = context.getString(R.string.today);
        String yesterday = DateUtils.formatDateTime(context, System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS, dateFlags);
        String yesterdayStr = context.getString(R.string.yesterday);

        RecordGroup currentGroup = null;
        int i = 0;

        for (RecordData record : records) {
            String group = DateUtils.formatDateTime(context, record.created, dateFlags);
            if (Objects.equals(today, group)) {
                group = todayStr;
            } else if (Objects.equals(yesterday, group)) {
                group = yesterdayStr;
            }

            if (currentGroup == null || !Objects.equals(currentGroup.title, group)) {
                currentGroup = new RecordGroup();
                currentGroup.title = group;
                currentGroup.records = new ArrayList<>();
                groups.add(currentGroup);
                i = 0;
            }

            currentGroup.records.add(new RecordItem(i, record));
            i += 1;
        }

        // ofInit replaces the entire list, dropping any earlier positions or selection.
        data.setValue(ListUpdate.ofInit(groups));
    }


    /**
     * Runs on the normal executor and deletes every record still in the removed group.
     */
    private void deleteGroupRecords(RecordGroup group) {
        group.records.stream().map(RecordItem::getRecord).forEach(recorder::delete);
    }

    /**
     * Runs on the normal executor and deletes only the checked items collected by deleteSelected.
     */
    private void deleteRecords(List<RecordItem> records) {
        records.stream().map(RecordItem::getRecord).forEach(recorder::delete);
    }
}
