/*
 * Adapter that starts with an empty list and creates a ScheduleTaskItemViewHolder for each
 * inflated ScheduleTaskItemBinding.
 */
package com.belmetra.apps.cherry.ui.recorder.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belmetra.apps.cherry.binding.ScheduleTaskItemBinding;
import com.belmetra.lib.ui.recyclerview.BindingListAdapter;
import com.belmetra.lib.ui.recyclerview.BindingViewHolder;

import java.util.ArrayList;

public class ScheduleTaskItemAdapter extends BindingListAdapter<ScheduleTaskItemBinding, ScheduleTaskItem> {

    public ScheduleTaskItemAdapter() {
        // The list starts empty, so no rows appear until items are given to the base adapter.
        super(new ArrayList<>());
    }

    @Override
    public BindingViewHolder<ScheduleTaskItemBinding, ScheduleTaskItem> createBindingViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ScheduleTaskItemBinding binding = ScheduleTaskItemBinding.inflate(inflater, parent, false);
        return new ScheduleTaskItemViewHolder(binding);
    }
}
