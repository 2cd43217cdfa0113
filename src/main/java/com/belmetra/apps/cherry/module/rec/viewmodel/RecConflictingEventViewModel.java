/*
 * Removes a list of schedule tasks from the repository on the disk IO executor and reports back
 * through a callback on the main thread executor.
 */
package com.belmetra.apps.cherry.module.rec.viewmodel;

import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;

import java.util.List;
import java.util.function.Consumer;

public class RecConflictingEventViewModel extends BaseViewModel {
    protected final IRepository repository;
    protected final IAppExecutors executors;

    public RecConflictingEventViewModel(IAppExecutors executors, IRepository repository) {
        this.executors = executors;
        this.repository = repository;
    }

    private void doRemoveTasks(List<ScheduleTask> tasks) {
        repository.removeScheduleTask(tasks);
    }

    @SuppressWarnings("WeakerAccess")
    public void removeTasks(List<ScheduleTask> tasks, Consumer<Boolean> done) {
        FutureUtil.create(() -> doRemoveTasks(tasks), executors.getDiskIOExecutor())
                .onFinish(() -> done.accept(true))
                .action(executors.getMainThreadExecutor());
    }
}
