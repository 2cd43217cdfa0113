/*
 * Shows a TV programme guide as a leanback vertical grid with one channel row per item, each row
 * an EpgItem holding that channel's programmes. EpgListViewModel supplies paged channel-list
 * updates, progress values and refreshed programme lists; the fragment applies them to the grid
 * and keeps the selected index in sync with the view model. D-pad and colour keys become
 * time-window shifts, row moves, paging requests, playback or recording. A main-looper handler
 * ticks progress every 2 s and debounces window refreshes by 500 ms. selectedTime carries a target
 * moment across rows so that focus in each newly selected row lands on the programme airing then.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.EpgListBinding;
import com.belmetra.apps.cherry.common.ui.FragmentHost;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.iptv.adapter.ChannelItem;
import com.belmetra.apps.cherry.iptv.adapter.EpgItem;
import com.belmetra.apps.cherry.iptv.adapter.EpgItemPresenter;
import com.belmetra.apps.cherry.iptv.adapter.EpgRowAdapter;
import com.belmetra.apps.cherry.common.task.RecordDeviceChecker;
import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EpgListFragment extends BaseIptvFragment {
    protected EpgListBinding binding;

    /**
     * Never assigned here, yet setUpKeyHandler and handleKeyEvent dereference it, so it must be
     * non-null before setUp runs.
     */
    protected BaseFocusHelper keyHandler;

    protected ErrorAwareNavigator dvrController;
    protected RecordDeviceChecker delayedRunner;
    protected EpgListViewModel epgViewModel;
    protected IptvViewModel iptvViewModel;

    protected EpgItemPresenter itemPresenter;
    protected EpgRowAdapter rowAdapter;
    /**
     * Wall-clock time of the last accepted key-down, used by handleKeyEvent to drop repeats.
     */
    protected long lastKeyTime = 0;
    /**
     * Full pixel width of the four time columns; progress fractions are scaled by it.
     */
    protected float timeColumnWidth = 0;
    /**
     * Target moment in epoch milliseconds applied to focused rows; -1 means no target, and
     * applyTimeToItem then does nothing.
     */
    protected long selectedTime = -1;
    /**
     * Row that currently holds programme focus; null once focus leaves it.
     */
    protected EpgItem selectedEpgItem;
    // Message 1: periodic progress update; message 2: delayed refresh of the visible window.
    protected Handler handler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            epgViewModel.updateProgress();
                            // Re-posting itself keeps message 1 repeating every 2000 ms until
                            // removeMessages or removeCallbacksAndMessages cancels it.
                            handler.sendEmptyMessageDelayed(1, 2000);
                            break;
                        case 2:
                            epgViewModel.refreshSelectionWindow();
                            break;
                    }
                }
            };
    protected final DiffCallback<ChannelItem> diffCallback =
            new DiffCallback<ChannelItem>() {
                @Override
                public boolean areContentsTheSame(
                        ChannelItem oldChannel, ChannelItem newChannel) {
                    // Rows whose ChannelItems are equal by equals() are not rebound by the adapter
                    // diff.
                    return Objects.equals(oldChannel, newChannel);
                }

                @Override
                public boolean areItemsTheSame(
                        ChannelItem oldChannel, ChannelItem newChannel) {
                    return true;
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EpgListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears both the progress tick and any pending window refresh, so no view-model work runs
        // while paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tick restarts only when the sleep flag is exactly TRUE; null or false leaves it
        // stopped, matching the observer in setUp.
        if (iptvViewModel != null && Boolean.TRUE.equals(iptvViewModel.getSleepEnabled().getValue())) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Taken at activity scope and set before setUp, because setUp and setUpAdapter observe it.
        epgViewModel = new ViewModelProvider(requireActivity()).get(EpgListViewModel.class);
        binding.setViewModel(epgViewModel);
        setUp();
    }

    protected void setUp(){
        iptvViewModel = new ViewModelProvider(requireActivity()).get(IptvViewModel.class);
        // The time-width dimension covers one column; times four gives the span used by
        // applyLeftMargin.
        timeColumnWidth = getResources().getDimension(R.dimen.epg_list_content_time_width) * 4.0F;
        iptvViewModel
                .getSleepEnabled()
                .observe(
                        getViewLifecycleOwner(),
                        isPlaying -> {
                            // True binds the category and starts the tick; false empties the grid
                            // and unregisters key handling.
                            if (isPlaying) {
                                startPlayback();
                            } else {
                                stopPlayback();
                            }
                        });
        epgViewModel.getProgress().observe(getViewLifecycleOwner(), this::applyLeftMargin);
        setUpKeyHandler();
        setUpAdapter();


    }

    /**
     * Tracks the focused row and, on first focus without a target, derives selectedTime from the
     * midpoint of the programme clipped to the window end.
     */
    private void onEpgFocusChanged(EpgItem view, View view1, TvEpg epg, boolean hasFocus) {
        if (hasFocus) {
            selectedEpgItem = view;
            epgViewModel.selectEpgAtSelection(epg);
            // An existing target is kept; it is only computed when none is set (-1) and the
            // programme has an id.
            if (selectedTime >= 0 || epg == null || TextUtils.isEmpty(epg.id)) {
                return;
            }
            long begin = epg.start;
            // Example: start 1000, stop 5000, window end 4000 gives end 4000 and target 2500; with
            // start 5000 the range is empty, so the target becomes 4000 + 60000 = 64000.
            long end = Math.min(epg.stop, epgViewModel.getWindowEnd());
            if (begin < end) selectedTime = (begin + end) / 2;
            else selectedTime = end + 60000L;

        } else {
            selectedEpgItem = null;
        }
    }

    private void requestSchedule() {
        // Red key: after the device check, toggles recording for the focused programme via
        // handleSelectedEpg.
        delayedRunner.checkDevice(false, this::handleSelectedEpg);
    }

    private void jumpToNow() {
        // Target becomes now, so the selected row re-focuses the current programme once the view
        // model moves to the current slot.
        selectedTime = System.currentTimeMillis();
        this.epgViewModel.syncToCurrentSlot();
        scheduleRefresh();
        applyTimeToItem(epgViewModel.getSelectedIndex());
    }


    private void jumpBack() {
        // One day in milliseconds; the target only moves when the view model reports the day shift
        // succeeded, keeping it inside the window.
        if (this.epgViewModel.shiftBackDay()) selectedTime -= 86400000L;
        scheduleRefresh();
    }

    private void jumpForward() {
        if (this.epgViewModel.shiftForwardDay()) selectedTime += 86400000L;
        scheduleRefresh();
    }

    private void startPlayback() {
        // Removing first stops two tick chains from running at once if playback starts twice.
        handler.removeMessages(1);
        ((FragmentHost) requireActivity()).setKeyHandler(this);
        selectedTime = System.currentTimeMillis();
        epgViewModel.bindCategory(
                this.iptvViewModel.getCurrentCategory(),
                ValueUtil.getValue(this.iptvViewModel.getSelectedChannel(), null),
                this.iptvViewModel.getChannelOrder(),
                ValueUtil.isTrue(this.iptvViewModel.getHideChannelList()));
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    private void stopPlayback() {
        // Empties the grid before clearing the view model's channel list so no stale rows remain.
        rowAdapter.setItems(new ArrayList<>(), diffCallback);
        this.epgViewModel.clearChannelItems();
        handler.removeCallbacksAndMessages(null);
        ((FragmentHost) requireActivity()).clearKeyHandler(this);
    }

    private void playEpg(TvEpg epg) {
        epgViewModel.reloadEpgSchedule(epg);
    }

    private void applyLeftMargin(Float progress) {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) binding.noDataView.getLayoutParams();
        // Example: a 100 px time width gives 400 px total, so progress 0.5 sets a left margin of
        // 200 px.
        params.leftMargin = (int) (timeColumnWidth * progress);
        binding.noDataView.setLayoutParams(params);
    }

    private void applyEpgList(List<EpgListViewModel.IndexedEpg> indexedEpgs) {
        // Null or empty updates are ignored.
        if (ValueUtil.isListEmpty(indexedEpgs)) {
            return;
        }
        for (EpgListViewModel.IndexedEpg indexedEpg : indexedEpgs) {
            EpgItem item = getEpgItemAt(indexedEpg.getIndex());
            // Rows with no bound view holder (off screen) are skipped; they pick up data when
            // rebound.
            if (item == null) continue;
            else item.refreshEpg(indexedEpg.getEpg());
        }
    }

    private void selectEpg(EpgItem epgItem, TvEpg epg) {
        playOrRecord(epgItem.getChannel(), epg);
    }

    private void selectEpgLater(EpgItem epgItem, TvEpg epg) {
        // Posting defers the selection to a later main-looper pass instead of running it inside
        // the device-check callback.
        handler.post(() -> selectEpg(epgItem, epg));
    }

    private void requestSelectEpg(EpgItem ignored, View view, TvEpg epg) {
        // Clicks pass the device check before the programme is played or recorded.
        delayedRunner.checkDevice(false, () -> selectEpgLater(ignored, epg));
    }

    public void handleSelectedEpg() {
        // Nothing happens without a focused row or a focused programme with a non-empty id.
        if (selectedEpgItem == null) return;
        TvEpg epg = selectedEpgItem.getFocusedEpg();
        if (epg == null || TextUtils.isEmpty(epg.id)) return;
        // No task yet schedules a recording (false flag); an existing task reloads the programme
        // schedule instead.
        if (epg.scheduleTask == null)
            epgViewModel.scheduleRecording(selectedEpgItem.getChannel(), epg, false);
        else epgViewModel.reloadEpgSchedule(epg);
    }

    protected void selectPosition(int position, boolean isSmoth) {
        // Same index: the grid is not moved, only the target time is re-applied to that row.
        if (position == epgViewModel.getSelectedIndex()) {
            applyTimeToItem(position);
            return;
        }
        // The view model's index is updated before the grid moves, so later reads already see the
        // new row.
        epgViewModel.setSelectedIndex(position);
        BaseGridView grid = binding.epgList;
        if (isSmoth) grid.setSelectedPositionSmooth(position);
        else grid.setSelectedPosition(position);
        applyTimeToItem(position);
    }

    protected void setUpAdapter() {
        VerticalGridView grid = binding.epgList;
        grid.setItemAnimator(null);
        grid.setHorizontalSpacing(0);
        grid.setVerticalSpacing(0);
        grid.setItemSpacing(0);
        itemPresenter = new EpgItemPresenter();
        // Click leads to device check and then play or record; focus changes feed
        // onEpgFocusChanged.
        itemPresenter.setOnEpgClickListener(this::requestSelectEpg);
        itemPresenter.setOnEpgSelectedListener(this::onEpgFocusChanged);
        rowAdapter = new EpgRowAdapter(itemPresenter);
        grid.setAdapter(new ItemBridgeAdapter(rowAdapter));
        epgViewModel.getChannelItems().observe(getViewLifecycleOwner(), this::onChannelItemsChanged);
        epgViewModel
                .getScheduledEpgs()
                .observe(getViewLifecycleOwner(), this::applyEpgList);

    }

    protected void setUpKeyHandler() {
        keyHandler.showLiveTv();
        // Red schedules, green jumps to now, backward and forward shift the window by a day.
        keyHandler.setRedCallback(this::requestSchedule);
        keyHandler.setGreenCallback(this::jumpToNow);
        keyHandler.setBackwardCallback(this::jumpBack);
        keyHandler.setForwardCallback(this::jumpForward);
    }

    protected void onChannelItemsChanged(ListUpdate<ChannelItem> listUpdate) {
        List<ChannelItem> channelItems = LiveDataUtil.getItems(listUpdate);
        int position;
        switch (listUpdate.getLoadType()) {
            // Appended rows leave the selection where it is; only a window refresh is scheduled.
            case Next:
                rowAdapter.applyDiff(listUpdate);
                scheduleRefresh();
                return;
            case Previous:
                position = epgViewModel.getSelectedIndex();
                ChannelItem channelItem = (ChannelItem) rowAdapter.get(position);
                // Prepended rows shift indices, so the row whose channel id matches the one at the
                // old selection is looked up in the new list to keep the same channel selected.
                position =
                        ValueUtil.index(
                                channelItems,
                                (index, item) ->
                                        item.getChannel().id == channelItem.getChannel().id,
                                position);
                break;
            case Init:
                position = 0;
                // The last channel flagged as playing wins; with none, the first row is selected.
                for (int index = 0; index < channelItems.size(); index++) {
                    ChannelItem item = channelItems.get(index);
                    if (item.getChannel().isPlaying) position = index;
                }
                break;
            case ToFirst:
                position = 0;
                break;
            case ToLast:
                // Last row, or 0 for an empty list.
                position = channelItems.size();
                if (position > 0) {
                    position--;
                }
                break;
            case Refresh:
                // Refresh restores the previous index without scheduling a window refresh.
                int oldPos = epgViewModel.getSelectedIndex();
                rowAdapter.applyDiff(listUpdate);
                selectPosition(oldPos, false);
                return;
            default:
                return;
        }
        // Init, Previous, ToFirst and ToLast apply the diff, then select and refresh.
        rowAdapter.applyDiff(listUpdate);
        selectPosition(position, false);
        scheduleRefresh();
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        final int action = event.getAction();
        // Key-ups are left unconsumed; only downs and repeats are handled.
        if (action == KeyEvent.ACTION_UP) {
            return false;
        }

        // Swallow key repeats that arrive within 75 ms of the previous one.
        long elapsed = System.currentTimeMillis();
        if (elapsed - lastKeyTime <= 75) {
            return true;
        }
        lastKeyTime = elapsed;
        // The key handler's colour and jump callbacks get first chance; a consumed key skips grid
        // navigation.
        if (this.keyHandler.dispatchKeyCode(event.getKeyCode())) {
            return true;
        }
        int previousIndex = epgViewModel.getSelectedIndex();
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                EpgItem epgItem = selectedEpgItem;
                if (epgItem == null) return false;
                // A horizontal move drops the target time so rows keep their own focus instead of
                // snapping to a moment.
                selectedTime = -1;
                // At the first or only programme the window shifts back two hours and focus is
                // queued for the last programme of the new window; Null shifts without queuing;
                // inner positions return false, leaving the key unconsumed.
                switch (epgItem.getFocusedPosition()) {
                    case ONLY_ONE:
                    case First:
                        epgItem.setPendingFocus(EpgItem.EpgItemEdge.Last);
                        this.epgViewModel.shiftBackTwoHours();
                        scheduleRefresh();
                        return true;
                    case Null:
                        this.epgViewModel.shiftBackTwoHours();
                        scheduleRefresh();
                        return true;
                    default:
                        return false;
                }
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                epgItem = selectedEpgItem;
                if (epgItem == null) return false;
                selectedTime = -1;
                // Mirror of the left case: the last or only programme shifts the window forward
                // and queues focus on the first programme.
                switch (epgItem.getFocusedPosition()) {
                    case ONLY_ONE:
                    case Last:
                        epgItem.setPendingFocus(EpgItem.EpgItemEdge.First);
                        this.epgViewModel.shiftForwardTwoHours();
                        scheduleRefresh();
                        return true;
                    case Null:
                        this.epgViewModel.shiftForwardTwoHours();
                        scheduleRefresh();
                        return true;
                    default:
                        return false;
                }
            case KeyEvent.KEYCODE_DPAD_UP:
                scheduleRefresh();
                // At the top row the window is refreshed at the target time instead of moving.
                if (previousIndex <= 0) {
                    epgViewModel.refreshAtTime();
                    return true;
                }
                // Within 20 rows of the top, earlier channels are requested ahead of time.
                if (previousIndex < 20) {
                    this.epgViewModel.loadMorePrevious();
                }
                selectPosition(previousIndex - 1, true);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                scheduleRefresh();
                if (previousIndex < this.rowAdapter.size() - 1) {
                    // Example: 100 rows at index 85 leaves 15 < 20, so more channels load; at
                    // index 99 refreshFirst runs instead of moving.
                    if (this.rowAdapter.size() - previousIndex < 20) {
                        this.epgViewModel.loadMoreNext();
                    }
                    this.selectPosition(previousIndex + 1, true);
                } else {
                    epgViewModel.refreshFirst();
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // Closes the EPG table but still returns false, so the key is not reported
                // consumed.
                iptvViewModel.toggleEpgTable(false);
                break;
            default:
                return false;
        }
        return false;
    }

    public void playOrRecord(TvChannel channel, TvEpg epg) {
        // Without a channel or a programme with an id there is nothing to play or record.
        if (epg == null || TextUtils.isEmpty(epg.id) || channel == null) {
            return;
        }
        // DVR programmes open the player; otherwise an unscheduled one is scheduled (true flag),
        // and a scheduled one reloads after the clear-history confirmation.
        if (epg.hasDvr) dvrController.openEpgPlayer(channel, epg);
        else {
            if (epg.scheduleTask == null) epgViewModel.scheduleRecording(channel, epg, true);
            else dvrController.confirmClearHistoryOption(false, () -> playEpg(epg));
        }
    }

    protected void addSchedule(ScheduleTask task) {
        epgViewModel.clearScheduleTask(task);
    }

    protected void scheduleRefresh() {
        // Each call cancels the pending refresh, so a burst of keys yields one refresh 500 ms
        // after the last.
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 500);
    }

    protected EpgItem getEpgItemAt(int index) {
        // findViewHolderForAdapterPosition returns null for positions not laid out, so off-screen
        // rows yield null.
        ItemBridgeAdapter.ViewHolder holder = (ItemBridgeAdapter.ViewHolder) binding.epgList.findViewHolderForAdapterPosition(index);
        if (holder == null) return null;
        else return (EpgItem) holder.getItem();
    }

    protected void applyTimeToItem(int position) {
        // No target (-1) or no bound row leaves the row's focus unchanged.
        if (selectedTime < 0) return;
        final EpgItem item = getEpgItemAt(position);
        if (item == null) return;
        item.focusEpgAtTime(selectedTime);
    }
}
