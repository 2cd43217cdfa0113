/*
 * RecyclerView adapter that inflates a ScheduleTaskBinding for each row and wraps it in a
 * ScheduleTaskViewHolder, which binds one ScheduleTask.
 */
package com.belmetra.apps.cherry.ui.recorder.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belmetra.apps.cherry.binding.ScheduleTaskBinding;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.ui.recyclerview.BindingListAdapter;
import com.belmetra.lib.ui.recyclerview.BindingViewHolder;

import java.util.List;

public class ScheduleTaskAdapter extends BindingListAdapter<ScheduleTaskBinding, ScheduleTask> {

    public ScheduleTaskAdapter(List<ScheduleTask> data) {
        super(data);
    }

    @Override
    public BindingViewHolder<ScheduleTaskBinding, ScheduleTask> createBindingViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the parent's layout params apply while RecyclerView adds the
        // row itself.
        ScheduleTaskBinding binding = ScheduleTaskBinding.inflate(inflater, parent, false);
        return new ScheduleTaskViewHolder(binding);
    }
}
