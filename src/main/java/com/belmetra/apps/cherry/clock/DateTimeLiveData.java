/*
 * Publishes the current date and time as two formatted strings to observers, only while something
 * observes them. onActive starts a loop: updateTime formats and posts a snapshot, then schedules
 * message 1 on tickHandler. handleMessage answers that message by calling updateTime again, and
 * onInactive removes any pending message 1, which ends the loop. The scheduling and removal both
 * use the literal 1, so they must stay equal to the code handleMessage checks.
 */
package com.belmetra.apps.cherry.clock;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;

import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.model.TimeFormatSettings;

public class DateTimeLiveData extends LiveData<DateTimeLiveData.DateTimeSnapshot>  {
    private final Context context;
    private final Handler tickHandler;
    private final int MSG_TICK = 1;
    public DateTimeLiveData(Context context) {
        this.context = context;
        // Every message delivered to this handler is routed to handleMessage.
        tickHandler = KeyboardUtil.createBackgroundHandler(this::handleMessage);
    }

    public boolean handleMessage(Message msg) {
        // Only code 1 starts a refresh, but every message is reported as handled.
        if (msg.what == 1) {
            updateTime();
        }
        return true;
    }

    public void updateTime() {
        // One timestamp feeds both strings, so the date and time can't disagree across midnight.
        long time = System.currentTimeMillis();
        // Settings are read again on each tick, so a format change appears at the next refresh.
        TimeFormatSettings timeformatsettings = TimeFormatSettings.fromContext(context);
        String date = DateUtils.formatDateTime(context, time, timeformatsettings.applyFlags(DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
        String t = DateUtils.formatDateTime(context, time, timeformatsettings.applyFlags(DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_TIME));
        // postValue may be called from any thread, which covers both the onActive call and the
        // handler's calls.
        postValue(new DateTimeSnapshot(date, t));
        // Refresh again in five seconds until the LiveData becomes inactive.
        tickHandler.sendEmptyMessageDelayed(1, 5 * DateUtils.SECOND_IN_MILLIS);
    }

    @Override
    protected void onActive() {
        updateTime();

    }

    @Override
    protected void onInactive() {
        tickHandler.removeMessages(1);
    }

    /**
     * Immutable pair of the date and time strings built from one timestamp.
     */
    public static final class DateTimeSnapshot {
        private final String date;
        private final String time;

        public DateTimeSnapshot(String date, String time) {
            this.date = date;
            this.time = time;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }
    }
}
