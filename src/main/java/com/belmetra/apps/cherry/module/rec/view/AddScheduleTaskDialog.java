/*
 * Shows a form for one schedule task and passes save and delete actions to
 * RecAddScheduleTaskViewModel, along with the caller's TaskListener. The task and the listener
 * exist only in fields set by the constructor, so setUp closes any instance that has no listener.
 * setUp fills the view model from the task and wires the focus, key and click handlers. The dialog
 * then closes itself once the view model's saved LiveData reports true. D-pad left and right move
 * the start time on the time field and change the duration on the date and repeat fields.
 */
package com.belmetra.apps.cherry.module.rec.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetra.apps.cherry.binding.RecAddScheduleTaskBinding;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecAddScheduleTaskViewModel;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;

import java.util.List;

public class AddScheduleTaskDialog extends BaseHiltFragment<RecAddScheduleTaskViewModel, RecAddScheduleTaskBinding> {

    protected final ScheduleTask task;
    protected final TaskListener listener;

    /**
     * Leaves task and listener null, which setUp treats as a restored instance and dismisses.
     */
    public AddScheduleTaskDialog() {
        this(null, null);
    }

    public AddScheduleTaskDialog(ScheduleTask task, TaskListener listener) {
        this.task = task;
        this.listener = listener;
    }

    private void onConfirmClicked(View view) {
        viewModel.deleteSchedule(listener);
    }

    /**
     * Only a true value closes the dialog; false leaves it open.
     */
    private void onTaskChanged(Boolean result) {
        if (!result) return;

        dismiss();
    }

    private void onBackClicked(View view) {
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onEditClicked(View view) {
        viewModel.createSchedule(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecAddScheduleTaskBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setUp() {
        // A restored dialog (its host was recreated) has lost the caller's listener, so it closes.
        if (listener == null) {
            dismiss();
            return;
        }
        super.setUp();

        viewModel.populate(task);

        // Copies focus into the selected state, so a layout is selected exactly while it holds
        // focus.
        binding.channelLayout.setOnFocusChangeListener(View::setSelected);
        binding.dateLayout.setOnFocusChangeListener(View::setSelected);

        binding.timeLayout.setOnKeyListener(this::onFieldKey);
        binding.dateLayout.setOnKeyListener(this::onButtonKey);
        binding.repeatLayout.setOnKeyListener(this::onButtonKey);

        binding.contentLayout.setOnClickListener(this::onBackClicked);
        binding.cancelButton.setOnClickListener(this::onCloseClicked);
        binding.saveButton.setOnClickListener(this::onEditClicked);

        // Only an already stored task can be deleted.
        if (task.id > 0) {
            binding.addButton.setOnClickListener(this::onConfirmClicked);
        } else {
            binding.addButton.setVisibility(View.GONE);
        }

        // Observed with the fragment as lifecycle owner; each true value on getSaved closes the
        // dialog through onTaskChanged.
        viewModel.getSaved().observe(this, this::onTaskChanged);
    }

    protected boolean onButtonKey(View v, int keyCode, KeyEvent event) {
        // Key-up events pass through unhandled, so a press acts only on its down event; a held key
        // sends repeated down events and so repeats the step.
        if (event.getAction() == KeyEvent.ACTION_UP) return false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                viewModel.shortenDuration();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                viewModel.lengthenDuration();
                return true;
        }
        return false;
    }

    protected boolean onFieldKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) return false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                viewModel.moveStartEarlier();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                viewModel.moveStartLater();
                return true;
        }
        return false;
    }

    /**
     * Callback handed to the view model's createSchedule and deleteSchedule calls; its method
     * receives a task and a list of conflicting tasks.
     */
    public interface TaskListener {
        void onScheduleTaskResult(ScheduleTask task, List<ScheduleTask> conflicts);
    }
}
