/*
 * Pairs a ScheduleTask with its place in a group and the checked and selectable flags that
 * ScheduleTaskItemViewHolder reads when drawing the row.
 */
package com.belmetra.apps.cherry.ui.recorder.list;

import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;

public class ScheduleTaskItem {
    private final ScheduleTask task;
    private final ItemPosition position;

    public boolean checked = false;
    public boolean selectable = false;

    public ScheduleTaskItem(ScheduleTask task, ItemPosition position) {
        this.task = task;
        this.position = position;

    }

    public ItemPosition getPosition() {
        return position;
    }

    public ScheduleTask getTask() {
        return task;
    }

    /**
     * Picks the row background, and Top and One rows also show the task date as a title.
     */
    public enum ItemPosition {
        Top, Middle, Bottom, One,
    }
}
