package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** One day of the EPG. */
public class TvEpgWeek implements Serializable {
    /** The day's distance from today: 0 today, -1 yesterday. */
    public long id;
    /** The day's first millisecond, local time. */
    public long time;
    public boolean today;

    public TvEpgWeek() {
    }

    public TvEpgWeek(long id, long time, boolean today) {
        this.id = id;
        this.time = time;
        this.today = today;
    }

    /** The day as the portals ask for it: yyyy-MM-dd. */
    public String getApiIdentity() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
    }

    /** The date as dd/MM. */
    public String getDate() {
        return new SimpleDateFormat("dd/MM", Locale.getDefault()).format(time);
    }

    /** The short name of the weekday. */
    public String getWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }

    public boolean isToday() {
        return today;
    }
}
