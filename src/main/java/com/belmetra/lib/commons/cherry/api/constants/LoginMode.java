package com.belmetra.lib.commons.cherry.api.constants;

import android.content.Context;

/** When a login downloads the portal's data again instead of reusing the stored copy. */
public enum LoginMode {
    /** Every login downloads again. */
    AlwaysUpdate(0, "login_mode_always_update"),
    /** A login downloads again once the update period has passed since the last one. */
    PeriodUpdate(1, "login_mode_period_update"),
    /** Only the first login downloads; later ones reuse the stored data. */
    FastLogin(2, "login_mode_fast_login");

    private final int value;
    private final String titleName;

    LoginMode(int value, String titleName) {
        this.value = value;
        this.titleName = titleName;
    }

    /** The mode with the value; an unknown value gives PeriodUpdate. */
    public static LoginMode of(int value) {
        for (LoginMode mode : values()) {
            if (mode.value == value) return mode;
        }
        return PeriodUpdate;
    }

    public int getValue() {
        return value;
    }

    public int getTitleResId(Context context) {
        return StringIds.of(context, titleName);
    }
}
