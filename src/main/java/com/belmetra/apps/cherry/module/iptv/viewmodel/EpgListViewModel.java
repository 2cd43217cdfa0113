/*
 * Backs a channel-by-time programme guide: it loads pages of channels from the repository on
 * background executors, loads each channel's programmes for the selected two-hour slot, and
 * publishes everything to the view through LiveData. Channel pages are combined into one
 * ListUpdate held in channelItems, and the single loading flag plus reachedStart and reachedEnd
 * decide whether a page request may start. bindCategory sets the category, channel, order, week
 * list and paging flags, moves the time to the current slot, then loads a page around the bound
 * channel. Recording requests build a ScheduleTask, check it for conflicts, and report changed
 * programmes through currentEpg and scheduledEpgs. Repository calls run on the disk IO or normal
 * executor, and results are applied on the main-thread executor.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.iptv.adapter.ChannelItem;
import com.belmetra.apps.cherry.clock.DateTimeLiveData;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskState;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskType;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.AppExecutors;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.lib.ui.recyclerview.paging.ListChange;
import com.belmetra.lib.ui.recyclerview.paging.LoadType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class EpgListViewModel extends BaseViewModel {
    /**
     * Width of one time slot: 2 × 60 × 60 × 1000 = 7,200,000 ms. The two-hour shifts, the
     * programme query window and getWindowEnd all use it.
     */
    public static final Long TWO_HOURS_MILLIS = 2 * 60 * 60 * 1000L;
    /**
     * One day is 86,400,000 ms. The day shifts use it, and shiftTime uses it for its seven-day and
     * six-day limits.
     */
    public static final Long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    protected final AppContext appContext;
    protected final ErrorAwareNavigator scheduleManager;
    protected final IRepository repository;
    protected final DateTimeLiveData helper;
    protected final long timeWindowHours = 6;
    /**
     * Starts at 0. loadEpgsForItem skips loading while the value is 0 or less, so programmes load
     * only after syncToCurrentSlot or setTime stores a real slot.
     */
    protected final MutableLiveData<Long> selectedTime = new MutableLiveData<>(0L);
    /**
     * Row of the focused channel in channelItems. refreshSelectionWindow centres on it and
     * selectEpgAtSelection tags results with it. A negative value turns off
     * refreshSelectionWindow.
     */
    protected int selectedIndex = 0;
    protected final MutableLiveData<String> categoryTitle = new MutableLiveData<>();
    protected final MutableLiveData<TvEpg> currentEpg = new MutableLiveData<>();
    protected final MutableLiveData<ListUpdate<ChannelItem>> channelItems = new MutableLiveData<>();
    /**
     * Pairs of row index and programme whose schedule mark changed, so the view can redraw only
     * those cells.
     */
    protected final MutableLiveData<List<IndexedEpg>> scheduledEpgs = new MutableLiveData<>();
    /**
     * True when the selected time equals the slot computed at the moment of the change.
     * updateProgress sets it to false once two hours have passed.
     */
    protected final MediatorLiveData<Boolean> isCurrentTime = new MediatorLiveData<Boolean>() {
        {
            addSource(selectedTime, this::onTimeChanged);
        }

        private void onTimeChanged(Long time) {
            // The Long is unboxed for the comparison. selectedTime is only ever set from long
            // values: the initial 0L and setTime.
            setValue(time == currentSlotTime());
        }
    };
    /**
     * Fraction from 0 to 1 of the selected slot that has elapsed, written only by updateProgress.
     */
    protected final MutableLiveData<Float> progress = new MutableLiveData<>(0f);
    protected TvCategory category;
    protected TvChannel channel;
    protected IptvChannelOrder channelOrder = IptvChannelOrder.Default;
    protected boolean onlyFavorite = false;
    protected int channelTotal = 0;
    /**
     * One flag shared by all page loaders: while any load runs, every refresh and load-more call
     * returns at once. Each load clears it in its onFinish callback on the main thread.
     */
    protected boolean loading = false;
    protected boolean reachedStart = false;
    protected boolean reachedEnd = false;
    /**
     * Number of channels asked for in each channel-list request.
     */
    protected final int pageSize = 30;
    protected List<TvEpgWeek> epgWeeks = new ArrayList<>();
    /**
     * Turns the selected time into a string in the default locale and time zone, which findWeek
     * compares with each week's getApiIdentity.
     */
    protected final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Keys of channel-and-week fetches that succeeded. Later requests for those keys skip the week
     * fetch and run only the ranged query.
     */
    protected final Set<String> loadedKeys = new HashSet<>();
    /**
     * Keys of week fetches still running, so a second request for the same key is dropped.
     * loadEpgsForItem adds a key, and onFinish removes it whether the fetch succeeded or failed.
     */
    protected final Set<String> pendingKeys = new HashSet<>();
    /**
     * Supplies the disk IO, normal and main-thread executors used below. onCleared shuts it down.
     */
    protected final IAppExecutors executors = new AppExecutors(7, 1, 1);

    public EpgListViewModel(Context context, AppContext appContext, IRepository repository, ErrorAwareNavigator scheduleManager) {
        this.appContext = appContext;
        this.repository = repository;
        this.scheduleManager = scheduleManager;
        this.helper = new DateTimeLiveData(context);
    }

    /**
     * Runs on the disk IO executor through detachScheduleTaskSafely. It removes the stored task
     * and unlinks it from the programme, which is then returned for reselection.
     */
    private TvEpg detachScheduleTask(ScheduleTask task, TvEpg epg) {
        repository.removeScheduleTask(task);
        epg.scheduleTask = null;
        return epg;
    }

    private List loadEpgs(TvChannel channel, long selected) {
        // The query covers two hours plus 6,000 ms. For example, a slot at 10:00 ends at 12:00:06.
        long endTime = selected + TWO_HOURS_MILLIS + 100 * 60;
        return attachSchedules(channel, repository.getEpgList(channel, selected, endTime));
    }

    /**
     * Asks the repository for tasks that overlap the new task's start and end, then drops any
     * entry with the same id as the task itself.
     */
    private List findConflictingTasks(ScheduleTask task) {
        return repository
                .getConflictScheduleTaskList(task.startTime, task.endTime)
                .stream()
                .filter(conflict -> conflict.id != task.id)
                .collect(Collectors.toList());
    }

    private void onEpgsLoaded(ChannelItem item, List epgs) {
        applyEpgsToItem(item, epgs);
    }

    /**
     * Callback from the conflict list. When the user does not confirm, nothing is stored. When
     * confirmed, the task is stored, its id is recorded and the programme is reselected. The
     * loaded programmes of the conflicting tasks then have their marks cleared and are
     * republished.
     */
    private void onScheduleAdded(ScheduleTask task, TvEpg epg, List conflicts, Boolean confirmed) {
        if (!confirmed) {
            return;
        }
        task.id = repository.addScheduleTask(task);
        epg.scheduleTask = task;
        selectEpgAtSelection(epg);
        attachScheduleTasks(conflicts);
    }

    private void onEpgsLoadError(ChannelItem item, Throwable error) {
        applyEpgsToItem(item, new ArrayList<>());
    }

    /**
     * Runs on the main thread once the conflicts are known. With no conflicts the task is stored
     * at once. Otherwise the decision is left to the conflict list shown by scheduleManager.
     */
    private void scheduleOrConfirm(ScheduleTask task, TvEpg epg, List conflicts) {
        if (conflicts.isEmpty()) {
            task.id = repository.addScheduleTask(task);
            epg.scheduleTask = task;
            selectEpgAtSelection(epg);
            return;
        }
        scheduleManager.openScheduleList(task, conflicts, confirmed -> onScheduleAdded(task, epg, conflicts, confirmed));
    }

    /**
     * The first, week-wide getEpgList result is discarded. Only the ranged query for the slot, the
     * same one loadEpgs runs, is returned.
     */
    private List loadWeekEpgs(TvChannel channel, TvEpgWeek week, long selected) {
        repository.getEpgList(channel, week.getApiIdentity(), 0);
        long endTime = selected + TWO_HOURS_MILLIS + 100 * 60;
        return attachSchedules(channel, repository.getEpgList(channel, selected, endTime));
    }

    /**
     * Every channel row starts stamped with the current selected time, or 0 when there is none.
     * The other newChannelItem factories do the same.
     */
    private ChannelItem newChannelItem(TvChannel item) {
        return new ChannelItem(item, ValueUtil.getValue(selectedTime, 0L));
    }

    /**
     * Marks the key as fetched so that later requests for this channel and week go straight to the
     * ranged query in loadEpgsForItem.
     */
    private void onWeekEpgsLoaded(String k, ChannelItem i, List epgs) {
        loadedKeys.add(k);
        applyEpgsToItem(i, epgs);
    }

    /**
     * Loads the page that ends at the last channel, starting 7 rows before it. For example, when
     * channelTotal is 50 the offset is 42 and rows 42–49 are returned. It reuses the channelTotal
     * from the last position load, and it sets reachedEnd to true because the page reaches the
     * last channel.
     */
    private List loadChannelsAtTime() {
        int selectedPosition = channelTotal - 1;
        int baseOffset = selectedPosition - 7;
        int safeOffset = ValueUtil.getLimitValue(baseOffset, 0, channelTotal);
        reachedStart = safeOffset == 0;
        reachedEnd = true;
        return repository.getTvChannelList(category, channelOrder, ValueUtil.isTrue(onlyFavorite), false, safeOffset, pageSize)
                .stream()
                .map(item -> this.newChannelItem(item))
                .collect(Collectors.toList());
    }

    private void onWeekEpgsLoadError(ChannelItem i, Throwable ignored) {
        applyEpgsToItem(i, new ArrayList<>());
    }

    /**
     * Replaces the whole list with the last page, tagged ToLast so the view can move to the end.
     */
    private void publishToLast(List res) {
        channelItems.setValue(ListUpdate.ofSingle(res, LoadType.ToLast, ListChange.all()));
    }

    private void removePendingKey(String k) {
        pendingKeys.remove(k);
    }

    private void onTimeLoadError(Throwable ignored) {
        showEmptyList();
    }

    /**
     * Main-thread part of onRecordScheduled. It marks the programme, reselects it and clears the
     * marks on the conflicting programmes.
     */
    private void applyScheduleTask(TvEpg epg, ScheduleTask task, List conflicts) {
        epg.scheduleTask = task;
        selectEpgAtSelection(epg);
        attachScheduleTasks(conflicts);
    }

    private void finishTimeLoad() {
        loading = false;
    }

    /**
     * Callback from scheduleManager.openScheduleTask, which passes a null task when nothing was
     * added. The work is posted to the main-thread executor because LiveData.setValue must run on
     * the main thread.
     */
    private void onRecordScheduled(TvEpg epg, ScheduleTask task, List conflicts) {
        if (task == null) {
            return;
        }
        executors.getMainThreadExecutor().execute(() -> applyScheduleTask(epg, task, conflicts));
    }

    private ChannelItem newChannelItemAt(TvChannel item) {
        return new ChannelItem(item, ValueUtil.getValue(selectedTime, 0L));
    }

    /**
     * Clearing the programmes means rows show nothing from the previous slot until loadEpgsForItem
     * refills them for the new time.
     */
    private void resetItem(ChannelItem item) {
        item.setTime(ValueUtil.getValue(getSelectedTime(), 0L));
        item.setSelected(true);
        item.setVisible(true);
        item.setEpgs(new ArrayList<>());
    }

    /**
     * Finds the bound channel's position and starts the page 7 rows above it. For example,
     * position 20 with 100 channels gives offset 13 and rows 13–42; reachedStart is false and
     * reachedEnd is false because 13 + 30 < 100.
     */
    private List loadChannelsByPosition() {
        int position = repository.getTvChannelPosition(category, channel, channelOrder, ValueUtil.isTrue(onlyFavorite));
        channelTotal = repository.getTvChannelTotal(category, ValueUtil.isTrue(onlyFavorite));
        int baseOffset = position - 7;
        int safeOffset = ValueUtil.getLimitValue(baseOffset, 0, channelTotal);
        reachedStart = safeOffset == 0;
        reachedEnd = safeOffset + pageSize >= channelTotal;
        return repository.getTvChannelList(category, channelOrder, ValueUtil.isTrue(onlyFavorite), false, safeOffset, pageSize)
                .stream()
                .map(item -> this.newChannelItemAt(item))
                .collect(Collectors.toList());
    }

    /**
     * Published as an initial load, replacing whatever list was shown.
     */
    private void publishChannels(List res) {
        channelItems.setValue(ListUpdate.ofInit(res));
    }

    private void onPositionLoadError(Throwable ignored) {
        showEmptyList();
    }

    private void finishPositionLoad() {
        loading = false;
    }

    private ChannelItem newChannelItemBefore(TvChannel item) {
        return new ChannelItem(item, ValueUtil.getValue(selectedTime, 0L));
    }

    /**
     * Continues after the last loaded channel. Its position plus 1 is the start, or 0 when the
     * list is empty. reachedEnd is decided before the query. For example, with 30 rows loaded, the
     * last at position 42, and 100 channels: start is 43, 43 + 30 < 100 so reachedEnd stays false,
     * and the result holds 60 rows with an added range of addRange(30, 30).
     */
    private ListUpdate loadNextPage() {
        List<ChannelItem> current = LiveDataUtil.getAllItems(channelItems);
        int start = 0;
        if (!current.isEmpty()) {
            TvChannel lastChannel = current.get(current.size() - 1).getChannel();
            int position = repository.getTvChannelPosition(category, lastChannel, channelOrder, ValueUtil.isTrue(onlyFavorite));
            start = ValueUtil.getLimitValue(position + 1, 0, channelTotal);
        }
        reachedEnd = start + pageSize >= channelTotal;
        List<ChannelItem> newItems = repository.getTvChannelList(category, channelOrder, ValueUtil.isTrue(onlyFavorite), false, start, pageSize)
                .stream()
                .map(item -> this.newChannelItemBefore(item))
                .collect(Collectors.toList());
        // Holds the number of new rows, taken before the current rows are inserted.
        int startIndex = newItems.size();
        // The current rows go first, so the new rows follow them at index current.size().
        newItems.addAll(0, current);
        return ListUpdate.ofSingle(newItems, LoadType.Next, ListChange.addRange(current.size(), startIndex));
    }

    private void finishNextLoad() {
        loading = false;
    }

    private void finishPreviousLoad() {
        loading = false;
    }

    private ChannelItem newChannelItemAfter(TvChannel item) {
        return new ChannelItem(item, ValueUtil.getValue(selectedTime, 0L));
    }

    /**
     * Loads the rows just above the first loaded channel. If that channel is at position 0, start
     * and limit are both 0 and no rows are asked for. For example, position 13 gives start 0 and
     * limit 13, and position 50 gives start 20 and limit 30. When the list is empty, rows 0–29 are
     * asked for and reachedStart is left unchanged.
     */
    private ListUpdate loadPreviousPage() {
        List<ChannelItem> current = LiveDataUtil.getAllItems(channelItems);
        int start = 0;
        int limit = pageSize;
        if (!current.isEmpty()) {
            TvChannel firstChannel = current.get(0).getChannel();
            int position = repository.getTvChannelPosition(category, firstChannel, channelOrder, ValueUtil.isTrue(onlyFavorite));
            reachedStart = position == 0;
            if (reachedStart) {
                start = position;
                limit = position;
            } else {
                start = Math.max(0, position - pageSize);
                limit = position - start;
            }
        }
        List<ChannelItem> newItems = repository.getTvChannelList(category, channelOrder, ValueUtil.isTrue(onlyFavorite), false, start, limit)
                .stream()
                .map(item -> this.newChannelItemAfter(item))
                .collect(Collectors.toList());
        // Number of new rows. They sit at the front, before the current rows that follow.
        int endIndex = newItems.size();
        newItems.addAll(current);
        return ListUpdate.ofSingle(newItems, LoadType.Previous, ListChange.addRange(0, endIndex));
    }

    private ChannelItem newChannelItemFirst(TvChannel item) {
        return new ChannelItem(item, ValueUtil.getValue(selectedTime, 0L));
    }

    /**
     * Always starts at offset 0. reachedEnd is true when one page covers every channel; for
     * example, 25 channels with a page size of 30 gives true.
     */
    private List loadFirstPage() {
        reachedStart = true;
        reachedEnd = pageSize >= channelTotal;
        return repository.getTvChannelList(category, channelOrder, ValueUtil.isTrue(onlyFavorite), false, 0, pageSize)
                .stream()
                .map(item -> this.newChannelItemFirst(item))
                .collect(Collectors.toList());
    }

    /**
     * Replaces the whole list with the first page, tagged ToFirst so the view can move to the top.
     */
    private void publishToFirst(List res) {
        channelItems.setValue(ListUpdate.ofSingle(res, LoadType.ToFirst, ListChange.all()));
    }

    private void onFirstLoadError(Throwable ignored) {
        showEmptyList();
    }

    private void finishFirstLoad() {
        loading = false;
    }

    /**
     * The query runs on the disk IO executor and the callbacks run on the main thread. A failure
     * shows an empty list, and onFinish clears loading either way.
     */
    public void refreshAtTime() {
        if (loading) {
            return;
        }
        loading = true;
        FutureUtil.create(() -> this.loadChannelsAtTime(), executors.getDiskIOExecutor())
                .onSuccess(res -> this.publishToLast(res))
                .onError(ignored -> this.onTimeLoadError(ignored))
                .onFinish(() -> this.finishTimeLoad())
                .action(executors.getMainThreadExecutor());
    }

    public void refreshByPosition() {
        if (loading) {
            return;
        }
        loading = true;
        FutureUtil.create(() -> this.loadChannelsByPosition(), executors.getDiskIOExecutor())
                .onSuccess(res -> this.publishChannels(res))
                .onError(ignored -> this.onPositionLoadError(ignored))
                .onFinish(() -> this.finishPositionLoad())
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Reloads programmes for a window of up to 7 rows that starts 3 rows above the selection,
     * loading the selected row first so its request is made first. For example, selectedIndex 10
     * in 50 rows covers rows 7–13, and selectedIndex 48 covers only rows 45–49.
     */
    public void refreshSelectionWindow() {
        if (selectedIndex < 0) {
            return;
        }
        List<ChannelItem> currentList = LiveDataUtil.getAllItems(channelItems);
        if (currentList.isEmpty() || selectedIndex >= currentList.size()) {
            return;
        }
        // Selected item first, then its neighbours.
        int start = Math.max(0, selectedIndex - 3);
        int end = Math.min(start + 7, currentList.size());
        refreshItem(currentList.get(selectedIndex));
        for (int i = start; i < end; i++) {
            if (i == selectedIndex) {
                continue;
            }
            refreshItem(currentList.get(i));
        }
        // Republishes every row so the flags set by refreshItem are drawn. The programmes
        // themselves arrive later through applyEpgsToItem.
        channelItems.setValue(ListUpdate.ofUpdatedRange(currentList, 0, currentList.size()));
    }

    /**
     * Does nothing while a load runs or once the last channel has been loaded. On success the
     * combined list replaces channelItems.
     */
    public void loadMoreNext() {
        if (loading) {
            return;
        }
        if (reachedEnd) {
            return;
        }
        loading = true;
        FutureUtil.create(() -> this.loadNextPage(), executors.getDiskIOExecutor())
                .onSuccess(channelItems::setValue)
                .onFinish(() -> this.finishNextLoad())
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Does nothing while a load runs or once the first channel is loaded. Rows loaded here are
     * added in front of the current ones.
     */
    public void loadMorePrevious() {
        if (loading) {
            return;
        }
        if (reachedStart) {
            return;
        }
        loading = true;
        FutureUtil.create(() -> this.loadPreviousPage(), executors.getDiskIOExecutor())
                .onSuccess(channelItems::setValue)
                .onFinish(() -> this.finishPreviousLoad())
                .action(executors.getMainThreadExecutor());
    }

    public void refreshFirst() {
        if (loading) {
            return;
        }
        loading = true;
        FutureUtil.create(() -> this.loadFirstPage(), executors.getDiskIOExecutor())
                .onSuccess(res -> this.publishToFirst(res))
                .onError(ignored -> this.onFirstLoadError(ignored))
                .onFinish(() -> this.finishFirstLoad())
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Each of the four shift methods returns whether shiftTime accepted the move.
     */
    public boolean shiftForwardTwoHours() {
        return shiftTime(TWO_HOURS_MILLIS);
    }

    public boolean shiftBackTwoHours() {
        return shiftTime(-TWO_HOURS_MILLIS);
    }

    public boolean shiftForwardDay() {
        return shiftTime(DAY_MILLIS);
    }

    public boolean shiftBackDay() {
        return shiftTime(-DAY_MILLIS);
    }

    /**
     * Acts only when the task belongs to the programme currently selected. It clears that
     * programme's mark and republishes it at the row of the task's channel, with 0 passed as the
     * fallback row.
     */
    public void clearScheduleTask(ScheduleTask task) {
        if (task == null) {
            return;
        }
        TvEpg current = currentEpg.getValue();
        if (current != null && Objects.equals(current.id, task.epgId)) {
            current.scheduleTask = null;
            List<ChannelItem> items = LiveDataUtil.getAllItems(channelItems);
            int channelIndex = ValueUtil.index(items, (i, item) -> item.getChannel().id == task.channelId, 0);
            selectEpg(channelIndex, current);
        }
    }

    /**
     * The selected flag is cleared even when the row is no longer present. Programmes are attached
     * only while the list has rows, and only that row is republished.
     */
    protected void applyEpgsToItem(ChannelItem item, List<TvEpg> epgs) {
        item.setSelected(false);
        int position = findItemIndex(item);
        if (position < 0) {
            return;
        }
        List<ChannelItem> items = LiveDataUtil.getAllItems(channelItems);
        if (!items.isEmpty()) {
            item.setEpgs(epgs);
        }
        channelItems.setValue(ListUpdate.ofUpdatedRange(items, position, 1));
    }

    /**
     * Matches by channel id, not by object, so an item from an earlier version of the list still
     * finds its channel's row. It returns -1 when the list is empty or has no match.
     */
    protected int findItemIndex(ChannelItem item) {
        ListUpdate<ChannelItem> current = channelItems.getValue();
        List<ChannelItem> items = current == null ? new ArrayList<>() : current.getItems();
        if (items.isEmpty()) {
            return -1;
        }
        return ValueUtil.index(items, (i, e) -> e.getChannel().id == item.getChannel().id, -1);
    }

    /**
     * Collects the programme ids of the given tasks and clears the schedule mark on every loaded
     * programme with one of those ids, recording its row. Nothing is published when no loaded
     * programme matches.
     */
    protected void attachScheduleTasks(List<ScheduleTask> tasks) {
        List<ChannelItem> items = LiveDataUtil.getAllItems(channelItems);
        if (items.isEmpty()) {
            return;
        }
        Set<String> ids = tasks.stream().map(task -> task.epgId).collect(Collectors.toSet());
        List<IndexedEpg> indexed = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ChannelItem item = items.get(i);
            List<TvEpg> epgs = item.getEpgs();
            for (TvEpg epg : epgs) {
                if (!ids.contains(epg.id)) {
                    continue;
                }
                epg.scheduleTask = null;
                indexed.add(new IndexedEpg(i, epg));
            }
        }
        if (indexed.isEmpty()) {
            return;
        }
        scheduledEpgs.setValue(indexed);
    }

    // Start of the current two-hour slot, aligned to an even hour.
    protected long currentSlotTime() {
        // The deprecated Date setters work in the default time zone, and milliseconds are left
        // unchanged. For example, 15:47:23.456 becomes 15:00:00.456, then 14:00:00.456 because 15
        // is odd, and finally 14:00:00.000 after dividing and multiplying by 1000.
        Date date = new Date();
        date.setSeconds(0);
        date.setMinutes(0);
        int nextHour = date.getHours();
        if (nextHour % 2 != 0) {
            nextHour -= 1;
            date.setHours(nextHour);
        }
        long rezerv = (date.getTime() / 1000) * 1000;
        return rezerv;
    }

    /**
     * Does nothing unless the programme has a task. The removal runs on the disk IO executor, then
     * the programme is reselected so scheduledEpgs carries it without its mark.
     */
    public void reloadEpgSchedule(TvEpg epg) {
        if (epg == null) {
            return;
        }
        ScheduleTask task = epg.scheduleTask;
        if (task == null) {
            return;
        }
        FutureUtil.create(() -> detachScheduleTaskSafely(task, epg), executors.getDiskIOExecutor())
                .onSuccess(this::selectEpgAtSelection)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Keeps only tasks that start after appContext.now() and are still in Scheduling state, keyed
     * by programme id; a later task with the same id replaces an earlier one. peek changes each
     * input programme in place, and programmes with no task get null, which clears any old mark.
     */
    protected List<TvEpg> attachSchedules(TvChannel channel, List<TvEpg> epgs) {
        List<ScheduleTask> tasks = repository.getScheduleTaskList(channel.id);
        Map<String, ScheduleTask> taskMap = new HashMap<>();
        long now = appContext.now();
        for (ScheduleTask task : tasks) {
            if (task.startTime <= now) {
                continue;
            }
            if (task.state != ScheduleTaskState.Scheduling) {
                continue;
            }
            taskMap.put(task.epgId, task);
        }
        return epgs.stream()
                .peek(epg -> epg.scheduleTask = taskMap.get(epg.id))
                .collect(Collectors.toList());
    }

    /**
     * Needs a selected time above 0 and a known week for that day. The item is marked selected
     * while its load runs. Each key is the channel id, an underscore and the week identity. A key
     * already fetched runs only the ranged query on the disk IO executor. Otherwise the week fetch
     * runs on the normal executor and records the key as fetched when it succeeds.
     */
    protected void loadEpgsForItem(ChannelItem item) {
        long selected = (long) ValueUtil.getValue(selectedTime.getValue(), 0L);
        if (selected <= 0) {
            return;
        }
        TvEpgWeek week = findWeek(selected);
        if (week == null) {
            return;
        }
        item.setSelected(true);
        TvChannel channel = item.getChannel();
        String key = buildKey(channel, week);
        if (loadedKeys.contains(key)) {
            FutureUtil.create(() -> this.loadEpgs(channel, selected), executors.getDiskIOExecutor())
                    .onSuccess(epgs -> this.onEpgsLoaded(item, epgs))
                    .onError(e -> this.onEpgsLoadError(item, e))
                    .action(executors.getMainThreadExecutor());
            return;
        }
        // A fetch for this channel and week is already running. Only the item that started it
        // receives the result.
        if (pendingKeys.contains(key)) {
            return;
        }
        pendingKeys.add(key);
        FutureUtil.create(() -> this.loadWeekEpgs(channel, week, selected), executors.getNormalExecutor())
                .onSuccess(epgs -> this.onWeekEpgsLoaded(key, item, epgs))
                .onError(e -> this.onWeekEpgsLoadError(item, e))
                .onFinish(() -> this.removePendingKey(key))
                .action(executors.getMainThreadExecutor());
    }

    public DateTimeLiveData getHelper() {
        return helper;
    }

    /**
     * Ignores a missing channel, a programme without an id, and programmes whose start is not
     * after the system clock. With confirmConflict set, scheduleManager checks and stores the task
     * and reports the added task and its conflicts back. Otherwise addScheduleTask runs the
     * conflict check here.
     */
    public void scheduleRecording(TvChannel channel, TvEpg epg, boolean confirmConflict) {
        long nowMillis = System.currentTimeMillis();
        if (channel == null || epg == null || TextUtils.isEmpty(epg.id)) {
            return;
        }
        if (epg.start <= nowMillis) {
            return;
        }
        // The new task copies the channel and programme fields, with type Recording and state
        // Scheduling. That state is the one attachSchedules keeps.
        ScheduleTask task = new ScheduleTask();
        task.type = ScheduleTaskType.Recording;
        task.state = ScheduleTaskState.Scheduling;
        task.channelId = channel.id;
        task.channelName = channel.name;
        task.epgId = epg.id;
        task.epgName = epg.title;
        task.startTime = epg.start;
        task.endTime = epg.stop;
        if (confirmConflict) {
            scheduleManager.openScheduleTask(task, (added, conflicts) -> this.onRecordScheduled(epg, added, conflicts));
            return;
        }
        addScheduleTask(epg, task);
    }

    /**
     * End of the displayed window. For example, a selected time of 0 gives 7,200,000.
     */
    public long getWindowEnd() {
        return ValueUtil.getValue(selectedTime, 0L) + TWO_HOURS_MILLIS;
    }

    /**
     * peek resets the same item objects, so the published list shares them with the old one.
     */
    protected void refreshChannelItems() {
        List<ChannelItem> items = LiveDataUtil.getAllItems(channelItems);
        List<ChannelItem> newItems = items.stream()
                .peek(item -> resetItem(item))
                .collect(Collectors.toList());
        channelItems.setValue(ListUpdate.ofUpdatedRange(newItems, 0, newItems.size()));
    }

    /**
     * Returns the first week whose identity equals the day of the given time. loadEpgsForItem
     * treats a null result as no week.
     */
    protected TvEpgWeek findWeek(long time) {
        String requestTime = dateFormat.format(new Date(time));
        return ValueUtil.find(epgWeeks, (i, e) -> Objects.equals(requestTime, e.getApiIdentity()));
    }

    protected void showEmptyList() {
        channelItems.setValue(ListUpdate.empty());
    }

    protected String buildKey(TvChannel channel, TvEpgWeek week) {
        return channel.id + "_" + week.getApiIdentity();
    }

    // Moves the selected time, limited to the days before midnight 7 days ahead and from midnight 6 days back.
    protected boolean shiftTime(long delta) {
        // With no value, the time moves to the current slot and the call always reports success.
        Long value = selectedTime.getValue();
        if (value == null) {
            syncToCurrentSlot();
            return true;
        }
        if (delta > 0) {
            // The forward limit is midnight at the start of the day 7 days from now, by the device
            // clock. next must be strictly earlier, so the last slot accepted is 22:00 six days
            // ahead.
            Date dmax = new Date(System.currentTimeMillis() + 7 * DAY_MILLIS);
            dmax.setHours(0);
            dmax.setMinutes(0);
            dmax.setSeconds(0);
            long max = dmax.getTime() / 1000 * 1000;
            long next = value + delta;
            if (next < max) {
                setTime(next);
                return true;
            }
        } else {
            // The backward limit is midnight 6 days ago, and that instant itself is still
            // accepted.
            Date dmax = new Date(System.currentTimeMillis() - 6 * DAY_MILLIS);
            dmax.setHours(0);
            dmax.setMinutes(0);
            dmax.setSeconds(0);
            long max = dmax.getTime() / 1000 * 1000;
            long next = value + delta;
            if (next >= max) {
                setTime(next);
                return true;
            }
        }
        return false;
    }

    public LiveData<Boolean> observeCurrentTime() {
        return isCurrentTime;
    }

    /**
     * No bounds check is made here. refreshSelectionWindow ignores negative or out-of-range
     * values.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public LiveData<List<IndexedEpg>> getScheduledEpgs() {
        return scheduledEpgs;
    }

    /**
     * A missing programme or empty id clears currentEpg and leaves scheduledEpgs unchanged.
     * Otherwise the programme becomes current and is sent as a single-row change.
     */
    public void selectEpg(int index, TvEpg epg) {
        if (epg == null || TextUtils.isEmpty(epg.id)) {
            currentEpg.setValue(null);
            return;
        }
        currentEpg.setValue(epg);
        List<IndexedEpg> indexed = Collections.singletonList(new IndexedEpg(index, epg));
        scheduledEpgs.setValue(indexed);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Uses whatever row is focused when this runs, which for the scheduling callbacks is the row
     * at callback time.
     */
    public void selectEpgAtSelection(TvEpg epg) {
        selectEpg(selectedIndex, epg);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the executors owned by this ViewModel when it is cleared.
        executors.shutdownNow();
    }

    public LiveData<ListUpdate<ChannelItem>> getChannelItems() {
        return channelItems;
    }

    /**
     * The value is stored first so that refreshChannelItems stamps every row with the new time.
     */
    protected void setTime(long time) {
        selectedTime.setValue(time);
        refreshChannelItems();
    }

    public LiveData<TvEpg> getCurrentEpg() {
        return currentEpg;
    }

    /**
     * A null category or channel leaves everything unchanged. The week list is read on the calling
     * thread. loadedKeys is cleared but pendingKeys is kept. loading is reset so refreshByPosition
     * can start.
     */
    public void bindCategory(TvCategory category, TvChannel channel, IptvChannelOrder order, boolean onlyFavorite) {
        if (category == null || channel == null) {
            return;
        }
        this.category = category;
        this.channel = channel;
        this.channelOrder = order;
        this.onlyFavorite = onlyFavorite;
        currentEpg.setValue(channel.currentEpg);
        categoryTitle.setValue(category.name);
        channelTotal = 0;
        loading = false;
        reachedStart = false;
        reachedEnd = false;
        epgWeeks = repository.getEpgWeekList();
        loadedKeys.clear();
        syncToCurrentSlot();
        refreshByPosition();
    }

    public LiveData<Long> getSelectedTime() {
        return selectedTime;
    }

    /**
     * Works only while the selected slot is the current one. For example, a slot starting at 14:00
     * at 14:30 gives 1,800,000 ms, so progress is 0.25. From two hours on, isCurrentTime is set to
     * false and progress to 0.
     */
    public void updateProgress() {
        if (ValueUtil.isFalse(isCurrentTime)) {
            return;
        }
        Long now = selectedTime.getValue();
        if (now == null) {
            return;
        }
        float diff = System.currentTimeMillis() - now;
        if (diff >= 2 * 60 * 60 * 1000) {
            isCurrentTime.setValue(false);
            progress.setValue(0f);
        } else {
            progress.setValue(diff / (2 * 60 * 60 * 1000f));
        }
    }

    public LiveData<Float> getProgress() {
        return progress;
    }

    public LiveData<String> getCategoryTitle() {
        return categoryTitle;
    }

    /**
     * Changes the time only when it differs from the current slot, so rows are not reset
     * needlessly. Setting the slot also makes isCurrentTime true before updateProgress runs.
     */
    public void syncToCurrentSlot() {
        long slot = currentSlotTime();
        Long current = selectedTime.getValue();
        if (current == null || current != slot) {
            setTime(slot);
            updateProgress();
        }
    }

    /**
     * Visible rows reload their programmes. Hidden rows only have their selected flag cleared.
     */
    protected void refreshItem(ChannelItem item) {
        if (item.isVisible()) {
            loadEpgsForItem(item);
            return;
        }
        item.setSelected(false);
    }

    /**
     * The conflict lookup runs on the disk IO executor. The store-or-ask decision runs on the main
     * thread.
     */
    protected void addScheduleTask(TvEpg epg, ScheduleTask task) {
        FutureUtil.create(() -> this.findConflictingTasks(task), executors.getDiskIOExecutor())
                .onSuccess(conflicts -> this.scheduleOrConfirm(task, epg, conflicts))
                .action(executors.getMainThreadExecutor());
    }

    public void clearChannelItems() {
        channelItems.setValue(ListUpdate.empty());
    }

    /**
     * Public entry point to detachScheduleTask, used by reloadEpgSchedule on the disk IO executor.
     */
    public TvEpg detachScheduleTaskSafely(ScheduleTask task, TvEpg epg) {
        return detachScheduleTask(task, epg);
    }

    /**
     * Pairs a row index in channelItems with one of its programmes for observers of scheduledEpgs.
     */
    public static class IndexedEpg {
        private final int index;
        private final TvEpg epg;

        public IndexedEpg(int index, TvEpg epg) {
            this.index = index;
            this.epg = epg;
        }

        public TvEpg getEpg() {
            return epg;
        }

        public int getIndex() {
            return index;
        }
    }
}
