/*
 * Shows one channel's program guide as a dialog with a day list (binding.programList) and a list
 * of that day's programs (binding.channelList). The view model feeds both lists through LiveData.
 * Choosing a day asks the view model for its programs, and the update that arrives marks the
 * program on air now, then scrolls to it and focuses it. onDialogKey sends remote keys to
 * whichever of the two key handlers currentKeyHandler points at, so that field records which list
 * owns input. A delayed main-thread message expands the focused program's description once focus
 * has rested on it for a second.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.SingleEpgBinding;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.iptv.viewmodel.SingleEpgViewModel;
import com.belmetra.apps.cherry.iptv.adapter.DayAdapter;
import com.belmetra.apps.cherry.iptv.adapter.ProgramAdapter;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.FocusNavigator;
import com.belmetra.lib.ui.recyclerview.UILinearLayoutManager;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.lib.ui.recyclerview.paging.LoadType;

import java.util.List;
import java.util.function.Function;

public class EpgDialog extends HiltBaseBindingFragment<SingleEpgViewModel, SingleEpgBinding> {
    /**
     * Runs on the main looper and passes messages to handleMessage: what 1 expands the focused
     * program's description and what 2 collapses it. onPause drops every pending message.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper(), this::handleMessage);
    private TvChannel channel;
    /**
     * Both key handlers are compared by identity with currentKeyHandler to tell which list has
     * input, so each must stay a single instance.
     */
    private final DayListKeyHandler dayListKeyHandler = new DayListKeyHandler();
    private final ProgramListKeyHandler programListKeyHandler = new ProgramListKeyHandler();
    /**
     * Shared by both lists for step-by-step focus moves; its start and end listeners keep
     * scrollingCount in step.
     */
    private final FocusNavigator scroller = new FocusNavigator(50);
    protected BaseFocusHelper keyHandler;
    protected ErrorAwareNavigator playerController;
    private DayAdapter dayAdapter;
    private ProgramAdapter programAdapter;
    /**
     * Set to dayListKeyHandler in setUp, then switched by selectDay, onProgramsChanged and the
     * left and right key handling.
     */
    private Function<KeyEvent, Boolean> currentKeyHandler;
    /**
     * Number of focus moves in progress; while it is above zero, onDialogKey swallows key events.
     */
    private int scrollingCount = 0;
    // Previous selected day index
    private int selectedDayIndex = -1;

    /**
     * Set through EpgDialogFieldSetters; used as the clock when looking for the program on air.
     */
    AppContext appContext;

    public EpgDialog() {
    }

    /**
     * Stores the channel in the arguments bundle under "channel", and setUp reads it back from
     * there with requireArguments.
     */
    public EpgDialog(TvChannel channel) {
        Bundle args = new Bundle();
        args.putSerializable("channel", channel);
        setArguments(args);
    }

    /**
     * Scrolls the program list so the rows below the focused one stay in view after its
     * description expands. On the last item there is no next position, so it scrolls down by 1000
     * pixels instead. Otherwise it scrolls to the next position if the item is within 4 rows of
     * the first visible one. Example: first visible 10 and position 13 gives 3, so it scrolls to
     * 14; position 16 gives 6 and nothing moves.
     */
    private void autoScrollProgram(UILinearLayoutManager lm, int position) {
        int start = lm.findFirstVisibleItemPosition();
        if (position == programAdapter.getItemCount() - 1) {
            binding.channelList.smoothScrollBy(0, 1000, new LinearInterpolator(), 50);
        } else if (position - start <= 4) {
            binding.channelList.smoothScrollToPosition(position + 1);
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onScrollStarted(UIRecyclerView recyclerView) {
        scrollingCount++;
    }

    private void onScrollEnded(UIRecyclerView recyclerView) {
        scrollingCount--;
    }

    /**
     * Gaining focus restarts the one-second timer for message 1, so the description expands only
     * after focus rests on a row; fast moves keep cancelling the timer. Losing focus hides the
     * description at once and clears the selected index to -1.
     */
    private void onProgramFocusChanged(SelectableViewHolder holder, boolean hasFocus) {
        if (hasFocus) {
            delayHandler.removeMessages(1);
            delayHandler.sendEmptyMessageDelayed(1, 1000);
            viewModel.setSelectedIndex(holder.getBindingAdapterPosition());
        } else {
            ((TextView) holder.itemView.findViewById(R.id.description)).setVisibility(View.GONE);
            viewModel.setSelectedIndex(-1);
        }
    }

    /**
     * An empty list hands keys back to the day list, since there are no programs to move through.
     * A Refresh update only replaces the adapter data; other load types also mark and focus the
     * on-air program.
     */
    private void onProgramsChanged(UIRecyclerView recyclerView, ListUpdate<TvEpg> update) {
        programAdapter.update(update);
        List<TvEpg> list = update.getItems();
        if (ValueUtil.isListEmpty(list)) {
            currentKeyHandler = dayListKeyHandler;
            return;
        }
        if (update.getLoadType() == LoadType.Refresh) return;

        // Mark the program that is on air now
        long now = appContext.now();
        int index = 0;
        boolean isFound = false;
        // Scans from the end and marks only the first match found, so the latest program that
        // checkIsNow accepts gets isNow; with no match, index stays 0.
        for (int i = list.size() - 1; i >= 0; i--) {
            TvEpg epg = list.get(i);
            if (!isFound && epg.checkIsNow(now)) {
                index = i;
                isFound = true;
                epg.isNow = true;
            }
        }

        // Puts the on-air row about four rows below the top, clamped to the list. Example: index 2
        // gives 0, index 10 gives 6.
        int scrollIndex = ValueUtil.getLimitValue(index - 4, 0, list.size() - 1);
        recyclerView.setLastFocusPosition(index);
        recyclerView.scrollToPosition(scrollIndex);
        // While the day list owns input, focus stays there; the program list only records where
        // its focus should go.
        if (currentKeyHandler == dayListKeyHandler) return;
        int finalIndex = index;
        // Waits 20 ms so the scroll can lay out the target row before findViewByPosition looks it
        // up; a row that is still not laid out is left unfocused.
        recyclerView.postDelayed(() -> {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm == null) return;
            View v = lm.findViewByPosition(finalIndex);
            if (v != null) v.requestFocus();
        }, 20);
    }

    private void onDayItemClick(SelectableViewHolder<TvEpgWeek> holder) {
        selectDay(holder.getBindingAdapterPosition());
    }

    /**
     * Scrolls today to about three rows below the top and selects it, which in turn loads today's
     * programs. If no entry is marked as today, nothing is selected.
     */
    private void onWeeksChanged(UIRecyclerView recyclerView, List<TvEpgWeek> weeks) {
        dayAdapter.updateAll(weeks);
        int todayIndex = ValueUtil.index(weeks, (index, entry) -> entry.isToday(), -1);
        if (todayIndex == -1) return;
        recyclerView.scrollToPosition(ValueUtil.getLimitValue(todayIndex - 3, 0, weeks.size() - 1));
        recyclerView.setLastFocusPosition(todayIndex);
        selectDay(todayIndex);
    }

    private void setupProgramList() {
        programAdapter = new ProgramAdapter();
        UIRecyclerView recyclerView = binding.channelList;
        programAdapter.setOnItemFocusListener(this::onProgramFocusChanged);
        programAdapter.setOnItemClickListener(this::onProgramClick);
        recyclerView.setAdapter(programAdapter);
        viewModel.getEpgLiveData().observe(this, update -> onProgramsChanged(recyclerView, update));
    }

    private void setupDayList() {
        dayAdapter = new DayAdapter();
        UIRecyclerView recyclerView = binding.programList;
        recyclerView.setItemViewCacheSize(0);
        dayAdapter.setOnItemClickListener(this::onDayItemClick);
        recyclerView.setAdapter(dayAdapter);
        viewModel.getWeekLiveData().observe(this, data -> onWeeksChanged(recyclerView, data));
        viewModel.refreshWeeks();
    }

    /**
     * Looks up the row at the program list's last focus position. If the layout manager or the row
     * is missing, the message is consumed and nothing changes. Every path returns true, so the
     * Handler treats the message as handled.
     */
    public boolean handleMessage(Message msg) {
        UILinearLayoutManager lm = (UILinearLayoutManager) binding.channelList.getLayoutManager();
        if (lm == null) return true;

        int index = binding.channelList.getLastFocusPosition();
        View view = lm.findViewByPosition(index);
        if (view == null) return true;

        TextView description = view.findViewById(R.id.description);
        switch (msg.what) {
            case 1:
                description.setVisibility(View.VISIBLE);
                FocusScaleUtil.slideDown(description, null);
                // Scroll the list a moment after the description is shown
                description.postDelayed(() -> autoScrollProgram(lm, index), 50);
                break;
            case 2:
                description.setVisibility(View.GONE);
                FocusScaleUtil.slideUp(description, null);
                break;
        }
        return true;
    }

    /**
     * A program with a recording (hasDvr) closes the dialog and opens in the player. Otherwise the
     * click toggles a recording schedule: with no task it schedules one, passing true; with an
     * existing task it asks for confirmation and then cancels through the view model.
     */
    public void onProgramClick(SelectableViewHolder<TvEpg> holder) {
        TvEpg data = holder.getData();
        if (data.hasDvr) {
            dismiss();
            playerController.openEpgPlayer(channel, data);
            return;
        }
        if (data.scheduleTask == null) {
            viewModel.scheduleRecording(true);
        } else {
            playerController.confirmClearHistoryOption(
                    false,
                    viewModel::cancelSchedule
            );
        }
    }

    /**
     * Only key-down events are handled, and ACTION_UP returns false. keyHandler gets the first
     * chance at each key. While the recording LiveData is true, every other key is consumed. Keys
     * that arrive during a focus move are dropped so that moves don't pile up, and the rest go to
     * the current list's handler.
     */
    @Override
    protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_UP) return false;
        if (keyHandler.dispatchKeyCode(keyCode)) return true;
        if (ValueUtil.isTrue(viewModel.getRecordingLiveData())) {
            // Only back and escape are passed on in this state
            return !(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE);
        }
        // Received key event while scrolling
        if (scrollingCount > 0) return true;
        return currentKeyHandler.apply(event);
    }

    /**
     * Red-button action: toggles the schedule of the program at the last focus position, passing
     * false where onProgramClick passes true.
     */
    public void toggleSchedule() {
        int index = binding.channelList.getLastFocusPosition();
        TvEpg epg = programAdapter.get(index);
        if (epg.scheduleTask == null) {
            viewModel.scheduleRecording(false);
        } else {
            viewModel.cancelSchedule();
        }
    }

    /**
     * Records the day as selected and asks the view model to load it; keys move to the program
     * list only if selectWeek returns true. All day rows are deselected, then after 20 ms the
     * chosen row, if it is laid out, is focused and marked selected.
     */
    protected void selectDay(int index) {
        UIRecyclerView recyclerView = binding.programList;
        this.selectedDayIndex = index;
        TvEpgWeek week = dayAdapter.get(index);
        if (viewModel.selectWeek(week)) {
            // Key events go to the program list
            currentKeyHandler = programListKeyHandler;
        }
        recyclerView.dispatchSetSelected(false);
        recyclerView.postDelayed(() -> {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm == null) return;
            View v = lm.findViewByPosition(index);
            if (v != null) {
                v.requestFocus();
                v.setSelected(true);
            }
        }, 20);
    }

    /**
     * Stops recording before the superclass pause and clears every delayed message, so no
     * description expands after the dialog is hidden.
     */
    @Override
    public void onPause() {
        viewModel.stopRecording();
        super.onPause();
        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Gives focus back to the list that currentKeyHandler says owns input, so keys and focus stay
     * in the same list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (currentKeyHandler == programListKeyHandler) {
            binding.channelList.requestFocus();
        } else if (currentKeyHandler == dayListKeyHandler) {
            binding.programList.requestFocus();
        }
    }

    /**
     * Reads the channel from the arguments; without one nothing is set up and currentKeyHandler
     * stays null. Both lists are built and observed before key handling starts on the day list,
     * and setupDayList also starts the week load.
     */
    @Override
    protected void setUp() {
        super.setUp();
        this.channel = (TvChannel) requireArguments().getSerializable("channel");
        TvChannel channel = this.channel;
        if (channel == null) return;

        viewModel.setChannel(channel);
        binding.container.setOnClickListener(this::onCloseClick);
        setupDayList();
        setupProgramList();
        currentKeyHandler = dayListKeyHandler;

        scroller.setStartListener(this::onScrollStarted);
        scroller.setEndListener(this::onScrollEnded);
        keyHandler.showLiveTv();
        keyHandler.setRedCallback(this::toggleSchedule);
    }

    /**
     * Handles keys while the day list has input. Right moves to the programs only when the focused
     * day is the selected one and already has programs; otherwise it selects the focused day
     * first. Left is swallowed. Up from the first day moves focus to the container, and down is
     * passed on while the container has focus. Down stops at the last day.
     */
    class DayListKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            int index = binding.programList.getLastFocusPosition();
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (dayAdapter.getItemCount() == 0) return true;
                    if (!ValueUtil.isInRange(index, 0, dayAdapter.getItemCount() - 1))
                        return true;
                    if (ValueUtil.isListEmpty(LiveDataUtil.getAllItems(viewModel.getEpgLiveData())) ||
                            selectedDayIndex != binding.programList.getLastFocusPosition()) {
                        // Reselect the current day if focused day has no epg data
                        selectDay(binding.programList.getLastFocusPosition());
                    } else {
                        currentKeyHandler = programListKeyHandler;
                        binding.channelList.requestFocus();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (binding.container.isFocused()) return true;
                    if (index == 0) {
                        binding.container.requestFocus();
                        return true;
                    }
                    scroller.moveFocus(binding.programList, FocusNavigator.Direction.Up);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (binding.container.isFocused()) return false;
                    if (index < dayAdapter.getItemCount() - 1) {
                        scroller.moveFocus(binding.programList, FocusNavigator.Direction.Down);
                    }
                    return true;
            }
            return false;
        }
    }

    /**
     * Handles keys while the program list has input. Left cancels a pending description expansion
     * and returns input to the day list. Up and down move one row and stop at the ends, and right
     * is swallowed.
     */
    class ProgramListKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            int index = binding.channelList.getLastFocusPosition();
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    delayHandler.removeMessages(1);
                    currentKeyHandler = dayListKeyHandler;
                    binding.programList.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (index < programAdapter.getItemCount() - 1) {
                        scroller.moveFocus(binding.channelList, FocusNavigator.Direction.Down);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (index != 0) {
                        scroller.moveFocus(binding.channelList, FocusNavigator.Direction.Up);
                    }
                    return true;
            }
            return false;
        }
    }
}
