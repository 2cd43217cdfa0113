/*
 * Maps stored integer codes to account sources; fromValue falls back to Default for any unknown
 * code, so 7 yields Default.
 */
package com.belmetra.apps.cherry.iptv.account;

/**
 * 账户类型
 */
public enum AccountSource {
    Default(0),
    RemoteAccount(1),
    OTA(2),
    ETC(3)
    ;
    private final int value;

    AccountSource(int value) {
        this.value = value;
    }

    public static AccountSource fromValue(int value) {
        for (AccountSource source : AccountSource.values()) {
            if (source.value == value) {
                return source;
            }
        }
        return Default;
    }

    public int getValue() {
        return value;
    }
}
