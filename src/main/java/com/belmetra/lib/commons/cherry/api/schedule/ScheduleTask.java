package com.belmetra.lib.commons.cherry.api.schedule;

import java.io.Serializable;

/** A timer that records a channel between two times. */
public class ScheduleTask implements Serializable {
    public long id;
    public long channelId;
    public String channelName;
    public String epgId;
    public String epgName;
    public long startTime;
    public long endTime;
    public ScheduleTaskState state = ScheduleTaskState.Scheduling;
    public ScheduleTaskType type = ScheduleTaskType.Recording;
    /** The day the task is listed under; set by the screens. */
    public transient String date;
}
