package com.belmetra.lib.commons.cherry.api.schedule;

import java.util.List;

public interface IScheduleManager {
    /** The tasks that are neither done nor ended, by start time. */
    List<ScheduleTask> getAvailableScheduleTaskList();
}
