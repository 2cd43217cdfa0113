/*
 * Binds one ScheduleTask into its row through the data binding layout.
 */
package com.belmetra.apps.cherry.ui.recorder.list;

import com.belmetra.apps.cherry.binding.ScheduleTaskBinding;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.ui.recyclerview.BindingViewHolder;

public class ScheduleTaskViewHolder extends BindingViewHolder<ScheduleTaskBinding, ScheduleTask> {
    public ScheduleTaskViewHolder(ScheduleTaskBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(ScheduleTask data) {
        super.bindData(data);
        // Running pending bindings at once keeps a recycled row from showing the previous task.
        binding.setVariable(4, data);
        binding.executePendingBindings();
    }
}
