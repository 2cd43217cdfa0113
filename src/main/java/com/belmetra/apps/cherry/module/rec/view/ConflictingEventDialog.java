/*
 * Lists the scheduled tasks that conflict with another task and lets the user either remove them
 * or back out. The caller's Consumer receives the outcome. Cancelling passes false to it directly.
 * Confirming hands the conflicts and the same consumer to the view model's removeTasks, then
 * closes. The list is drawn by a ScheduleTaskAdapter built from the conflicts given to the
 * constructor.
 */
package com.belmetra.apps.cherry.module.rec.view;

import android.view.View;

import com.belmetra.apps.cherry.binding.ListActionBinding;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecConflictingEventViewModel;
import com.belmetra.apps.cherry.ui.recorder.list.ScheduleTaskAdapter;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;

import java.util.List;
import java.util.function.Consumer;

public class ConflictingEventDialog extends RecDialogHiltBase<RecConflictingEventViewModel, ListActionBinding> {

    private final ScheduleTask task;
    private final List<ScheduleTask> conflicts;
    private final Consumer<Boolean> resultCallback;

    /**
     * Leaves every field null, which setUp treats as a restored instance.
     */
    public ConflictingEventDialog() {
        this(null, null, null);
    }

    public ConflictingEventDialog(ScheduleTask task, List<ScheduleTask> conflicts, Consumer<Boolean> resultCallback) {
        super();

        this.task = task;
        this.conflicts = conflicts;
        this.resultCallback = resultCallback;
    }

    /**
     * The dialog closes without waiting for removeTasks; any later result reaches the caller only
     * through resultCallback.
     */
    private void onConfirmClicked(View view) {
        viewModel.removeTasks(conflicts, resultCallback);
        dismiss();
    }

    /**
     * The false result is delivered before dismissing, so the caller always hears back on cancel.
     */
    private void onCancelClicked(View view) {
        resultCallback.accept(false);
        dismiss();
    }

    @Override
    protected void setUp() {
        // A restored dialog (its host was recreated) has lost the caller's callback, so it closes.
        if (resultCallback == null) {
            dismiss();
            return;
        }
        super.setUp();

        ScheduleTaskAdapter adapter = new ScheduleTaskAdapter(conflicts);
        binding.listView.setAdapter(adapter);

        binding.primaryButton.setOnClickListener(this::onConfirmClicked);
        binding.secondaryButton.setOnClickListener(this::onCancelClicked);
    }
}
