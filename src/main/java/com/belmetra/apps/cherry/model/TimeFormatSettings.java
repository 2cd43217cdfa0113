/*
 * Reads the stored time-format setting and turns it into DateUtils flags for showing times.
 * Lookups go from a View or Context to the settings, then through fromValue, which falls back to
 * Unknown. getFlags builds the base flags, and applyFlags adds the 12- or 24-hour choice.
 */
package com.belmetra.apps.cherry.model;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.di.AppModule;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;

public enum TimeFormatSettings {
    FORMAT_12H(0, R.string.epg_datetime_format_12hour),
    FORMAT_24H(1, R.string.epg_datetime_format_24hour),

    Unknown(-1, R.string.unknown);

    private final int value;
    private final int labelRes;

    TimeFormatSettings(int value, int labelRes) {
        this.value = value;
        this.labelRes = labelRes;
    }

    public static TimeFormatSettings fromContext(Context context) {
        return fromSettings(AppModule.provideSettingsProvider(context).getSettings());
    }

    public static TimeFormatSettings fromView(View view) {
        return fromContext(view.getContext());
    }

    public static TimeFormatSettings fromSettings(ISettings settings) {
        int value = settings.getInt(SettingKeys.TimeFormatSettings);
        return fromValue(value);
    }

    /**
     * A stored 0 gives FORMAT_12H and 1 gives FORMAT_24H; a value such as 5 matches nothing, so
     * the null from find becomes Unknown and this method never returns null.
     */
    public static TimeFormatSettings fromValue(int value) {
        TimeFormatSettings settings = ValueUtil.find(
                values(),
                (index, item) -> item.getValue() == value
        );
        return settings != null ? settings : Unknown;
    }

    /**
     * Unknown takes the default branch and adds no hour flag, so the 12/24 choice is left to
     * DateUtils.
     */
    public int applyFlags(int flags) {
        switch (this) {
            case FORMAT_24H:
                return flags | DateUtils.FORMAT_24HOUR;
            case FORMAT_12H:
                return flags | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_CAP_AMPM;
            default:
                return flags;
        }
    }

    public String formatTime(Context context, long time) {
        return DateUtils.formatDateTime(context, time, getFlags());
    }

    public int getFlags() {
        // Output shows the time and no year; for FORMAT_12H the flags also get FORMAT_12HOUR and
        // FORMAT_CAP_AMPM.
        int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_YEAR;
        return applyFlags(flags);
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getValue() {
        return value;
    }
}
