/*
 * Lists scheduled recording tasks, reloading them on every resume and after an edit dialog reports
 * a choice. Focusing a row stores its index in the view model. A click then toggles that row's
 * selection in edit mode, or opens it for editing otherwise. A long press enters edit mode and
 * back leaves it, while the back button hands focus down to the list.
 */
package com.belmetra.apps.cherry.module.rec.view;

import android.view.KeyEvent;
import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.BaseScheduleManagerBinding;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleManagerViewModel;
import com.belmetra.apps.cherry.ui.recorder.list.ScheduleTaskItem;
import com.belmetra.apps.cherry.ui.recorder.list.ScheduleTaskItemAdapter;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.List;

public class RecScheduleManagerActivity extends RecScheduleManagerActivityHiltBase<RecScheduleManagerViewModel, BaseScheduleManagerBinding> {
    /**
     * Shows the long-press tip once per activity instance, on the first list update.
     */
    protected boolean firstTipShown = true;

    protected boolean isLeanback() {
        return true;
    }

    protected boolean isFullscreen() {
        return true;
    }

    private boolean onKeyDown(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) return false;
        // On DPAD_DOWN, focus moves from the back button straight to the list; other keys keep
        // their default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            binding.recyclerView.requestFocus();
            return true;
        }
        return false;
    }

    private void onScheduleChosen(ScheduleTask task, List tvChannels) {
        // Ignores the chosen task and channels and simply reloads all tasks.
        viewModel.loadTasks();
    }

    private void onItemClick(SelectableViewHolder holder) {
        if (ValueUtil.isTrue(viewModel.getEditing())) {
            // toggleSelected acts on the index recorded by onItemFocus, so it depends on the
            // clicked row holding focus.
            viewModel.toggleSelected();
        } else {
            ScheduleTaskItem taskItem = (ScheduleTaskItem) holder.getData();
            controller.openScheduleTask(taskItem.getTask(),
                    this::onScheduleChosen);
        }
    }

    private void onItemFocus(SelectableViewHolder holder, boolean value) {
        if (value) {
            viewModel.setSelectedIndex(holder.getBindingAdapterPosition());
        } else {
            // Losing focus resets the stored index to -1.
            viewModel.setSelectedIndex(-1);
        }
    }

    private boolean onItemLongClick(SelectableViewHolder holder) {
        if (ValueUtil.isFalse(viewModel.getEditing())) {
            viewModel.setEditing(true);
        }
        // Always consumes the long press, even when edit mode is already on.
        return true;
    }

    private void onRecordsUpdated(ScheduleTaskItemAdapter adapter, ListUpdate update) {
        // The adapter applies the update before the one-time tip is shown.
        adapter.update(update);
        if (firstTipShown) {
            firstTipShown = false;
            KeyboardUtil.showStyledToast(this, R.string.tip_long_press_ok_for_more_options);
        }
    }

    protected void setupList() {
        UIRecyclerView recyclerView = binding.recyclerView;
        ScheduleTaskItemAdapter adapter = new ScheduleTaskItemAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemFocusListener(this::onItemFocus);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusedByDefault(true);

        viewModel.getItems().observe(this, listUpdate -> onRecordsUpdated(adapter, listUpdate));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_UP bypasses the switch, so back in edit mode is consumed on its down event.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                if (ValueUtil.isTrue(viewModel.getEditing())) {
                    // 在编辑模式下，按下返回键会取消编辑状态
                    viewModel.setEditing(false);
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so returning from another screen shows the
        // current tasks.
        viewModel.loadTasks();
    }

    @Override
    protected void setUp() {
        super.setUp();
        binding.backButton.setOnClickListener(v -> finish());
        binding.backButton.setOnKeyListener(this::onKeyDown);
        setupList();
    }
}
