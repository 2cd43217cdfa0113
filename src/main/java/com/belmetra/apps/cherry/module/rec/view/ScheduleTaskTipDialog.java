/*
 * Tip dialog for a schedule task that keeps its inputs in fragment arguments, so an instance
 * recreated through the no-argument constructor still finds them. setUp binds the view lifecycle,
 * gets the view model, and reads the blur flag, fullscreen flag, channel and task back from the
 * arguments. It passes the last three to the view model, then gives blurView either a blur or a
 * black_a80 background. The confirm button closes the dialog.
 */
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

    protected boolean useBlur;
    protected boolean fullscreen;
    protected TvChannel channel;
    protected ScheduleTask task;

    public ScheduleTaskTipDialog() {
        super();
    }

    public ScheduleTaskTipDialog(boolean useBlur, boolean fullscreen, TvChannel channel, ScheduleTask task) {
        super();
        // The keys written here must match the ones setUp reads.
        Bundle args = new Bundle();
        args.putBoolean("useBlur", useBlur);
        args.putBoolean("fullscreen", fullscreen);
        args.putSerializable("channel", channel);
        args.putSerializable("task", task);
        setArguments(args);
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

        // ViewModelProvider(this) uses the Hilt factory from the base class's
        // getDefaultViewModelProviderFactory and returns the same instance for this fragment on
        // later calls.
        viewModel = new ViewModelProvider(this).get(RecScheduleTaskTipViewModel.class);
        binding.setViewModel(viewModel);

        // requireArguments throws IllegalStateException when no arguments were set, as when the
        // no-argument constructor is used directly.
        useBlur = requireArguments().getBoolean("useBlur");
        fullscreen = requireArguments().getBoolean("fullscreen");
        channel = (TvChannel) requireArguments().getSerializable("channel");
        task = (ScheduleTask) requireArguments().getSerializable("task");
        viewModel.setup(fullscreen, task, channel);
        if (useBlur) {
            applyBlur(binding.blurView);
        } else {
            binding.blurView.setBackgroundResource(R.color.black_a80);
        }

        binding.confirmButton.setOnClickListener(this::onCloseClicked);
    }
}
