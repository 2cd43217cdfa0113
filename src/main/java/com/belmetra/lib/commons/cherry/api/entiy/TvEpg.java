package com.belmetra.lib.commons.cherry.api.entiy;

import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;

import java.io.Serializable;

/** One programme of a channel; times in milliseconds, the account's EPG offset applied. */
public class TvEpg implements Serializable {
    public String id;
    public long channelId;
    public String title;
    public String description;
    public long start;
    public long stop;
    public boolean isNow;
    public boolean hasDvr;
    public transient ScheduleTask scheduleTask;

    /** How much of the programme has passed, 0 to 100. */
    public int calProcess() {
        return calProcess(System.currentTimeMillis());
    }

    public int calProcess(long now) {
        if (stop <= start || now <= start) return 0;
        if (now >= stop) return 100;
        return (int) ((now - start) * 100 / (stop - start));
    }

    /** Sets and returns whether the programme runs at the time. */
    public boolean checkIsNow(long now) {
        isNow = now >= start && now < stop;
        return isNow;
    }
}
