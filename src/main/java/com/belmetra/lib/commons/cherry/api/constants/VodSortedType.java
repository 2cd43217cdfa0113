package com.belmetra.lib.commons.cherry.api.constants;

import android.content.Context;

/** The orders a VOD list can be sorted in; the value is the Stalker portal's sortby. */
public enum VodSortedType {
    AddTime("added", "vod_sort_add_time"),
    Name("name", "vod_sort_name"),
    Rating("rating", "vod_sort_rating");

    private final String value;
    private final String titleName;

    VodSortedType(String value, String titleName) {
        this.value = value;
        this.titleName = titleName;
    }

    public String getValue() {
        return value;
    }

    public int getTitleResId(Context context) {
        return StringIds.of(context, titleName);
    }
}
