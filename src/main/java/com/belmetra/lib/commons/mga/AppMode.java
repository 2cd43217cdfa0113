/*
 * Maps stored integer start-mode codes to constants; codes start at 1, so fromCode(3) gives
 * MODE_ONLY_STALKER although its ordinal is 2.
 */
package com.belmetra.lib.commons.mga;

import com.belmetra.lib.commons.deviceutil.ValueUtil;

public enum AppMode {
    MODE_COMB(1),
    MODE_ONLY_XTREAM(2),
    MODE_ONLY_STALKER(3),
    MODE_SECRET_SERVER_PRE(4);

    private final int code;

    AppMode(int code) {
        this.code = code;
    }

    public static AppMode fromCode(int code) {
        return ValueUtil.find(values(), (index, item) -> item.code == code);
    }

    public int getCode() {
        return code;
    }
}
