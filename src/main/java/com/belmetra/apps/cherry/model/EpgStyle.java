/*
 * Pairs each EPG display style with the integer it is stored as and a label string resource.
 */
package com.belmetra.apps.cherry.model;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

public enum EpgStyle {
    EpgList(1, R.string.hotkey_epg_list_style),
    EpgTable(2, R.string.hotkey_epg_table_style);


    private final int value;
    private final int labelRes;

    EpgStyle(int value, int labelRes) {
        this.value = value;
        this.labelRes = labelRes;
    }

    /**
     * Matches on the stored value, not the ordinal, so fromValue(1) gives EpgList; any other value
     * gets whatever ValueUtil.find returns on no match.
     */
    public static EpgStyle fromValue(int value) {
        return ValueUtil.find(values(), ((index, item) -> item.getValue() == value));
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getValue() {
        return value;
    }
}
