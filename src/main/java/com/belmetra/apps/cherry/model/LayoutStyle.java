/*
 * Pairs each layout style with the integer it is stored as and a label string resource.
 */
package com.belmetra.apps.cherry.model;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

public enum LayoutStyle {
    Classic(1, R.string.classic),
    Normal(2, R.string.normal);


    private final int value;
    private final int labelRes;

    LayoutStyle(int value, int labelRes) {
        this.value = value;
        this.labelRes = labelRes;
    }

    /**
     * Matches on the stored value, not the ordinal, so fromValue(2) gives Normal; any other value
     * gets whatever ValueUtil.find returns on no match.
     */
    public static LayoutStyle fromValue(int value) {
        return ValueUtil.find(values(), ((index, item) -> item.getValue() == value));
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getValue() {
        return value;
    }
}
