/*
 * Draws one schedule task row, choosing its background and title by its place in a group and
 * showing the selection checkbox.
 */
package com.belmetra.apps.cherry.ui.recorder.list;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.ScheduleTaskItemBinding;
import com.belmetra.lib.ui.recyclerview.BindingViewHolder;

public class ScheduleTaskItemViewHolder extends BindingViewHolder<ScheduleTaskItemBinding, ScheduleTaskItem> {

    public ScheduleTaskItemViewHolder(ScheduleTaskItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(ScheduleTaskItem data) {
        super.bindData(data);

        int drawable;
        boolean showTitle = true;
        // Top and One rows show the date title and Middle and Bottom rows hide it, while an
        // unmatched position falls through to the One background.
        switch (data.getPosition()) {
            case Top:
                drawable = R.drawable.selector_rec_schedule_task_item_top_bg;
                break;
            case Middle:
                drawable = R.drawable.selector_rec_schedule_task_item_middle_bg;
                showTitle = false;
                break;
            case Bottom:
                drawable = R.drawable.selector_rec_schedule_task_item_bottom_bg;
                showTitle = false;
                break;
            case One:
            default:
                drawable = R.drawable.selector_rec_schedule_task_item_one_bg;
        }
        binding.itemContainer.setBackgroundResource(drawable);

        if (showTitle) {
            binding.titleView.setText(data.getTask().date);
            binding.titleView.setVisibility(View.VISIBLE);
        } else {
            binding.titleView.setVisibility(View.GONE);
        }

        // GONE removes the checkbox's space when the row can't be selected.
        binding.checkBox.setVisibility(data.selectable ? View.VISIBLE : View.GONE);
        binding.checkBox.setChecked(data.checked);

        // The task goes into binding variable 4, and executePendingBindings applies it now so a
        // reused row shows no old values.
        binding.setVariable(4, data.getTask());
        binding.executePendingBindings();
    }
}
