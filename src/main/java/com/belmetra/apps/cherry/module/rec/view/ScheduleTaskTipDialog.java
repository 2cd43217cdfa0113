package com.belmetra.apps.cherry.module.rec.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.RecScheduleTaskTipBinding;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleTaskTipViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;

public class ScheduleTaskTipDialog extends RecTipDialogHiltBase<RecScheduleTaskTipViewModel, RecScheduleTaskTipBinding> {

    protected final boolean useBlur;
    protected final boolean fullscreen;
    protected final TvChannel channel;
    protected final ScheduleTask task;

    public ScheduleTaskTipDialog(boolean useBlur, boolean fullscreen, TvChannel channel, ScheduleTask task) {
        super();
        this.useBlur = useBlur;
        this.fullscreen = fullscreen;
        this.channel = channel;
        this.task = task;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecScheduleTaskTipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setUp() {
        binding.setLifecycleOwner(getViewLifecycleOwner());

        viewModel = new ViewModelProvider(this).get(RecScheduleTaskTipViewModel.class);
        binding.setViewModel(viewModel);

        viewModel.setup(fullscreen, task, channel);
        if (useBlur) {
            applyBlur(binding.blurView);
        } else {
            binding.blurView.setBackgroundResource(R.color.black_a80);
        }

        binding.confirmButton.setOnClickListener(this::onCloseClicked);
    }
}
