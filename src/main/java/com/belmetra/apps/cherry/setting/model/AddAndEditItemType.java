/*
 * Numbers two item kinds, EpgOffset as 1 and UserId as 2, and maps a number back to its constant
 * by searching values() for the matching value.
 */
package com.belmetra.apps.cherry.setting.model;

import com.belmetra.lib.commons.deviceutil.ValueUtil;

public enum AddAndEditItemType {
    EpgOffset(1), UserId(2);

    private final int value;

    public static AddAndEditItemType fromValue(int value) {
        return ValueUtil.find(values(), (index, item) -> value == item.value);
    }

    AddAndEditItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
