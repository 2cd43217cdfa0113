/*
 * Reads item lists out of LiveData holding a ListUpdate, treating a missing value or a null item
 * list as empty.
 */
package com.belmetra.apps.cherry.common.util;

import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.ArrayList;
import java.util.List;

public class LiveDataUtil {
    public static <T> T getItemAt(LiveData<ListUpdate<T>> data, int index) {
        ListUpdate<T> value = data.getValue();
        if (value == null) return null;
        List<T> items = getItems(value);
        // A null LiveData value returns null before any lookup; otherwise ValueUtil.getListValue
        // is given null as its fallback.
        return ValueUtil.getListValue(items, index, null);
    }

    public static <T> List<T> getAllItems(LiveData<ListUpdate<T>> data) {
        // When there is no value, a new empty list is created on each call, so adding to it
        // changes nothing held by the LiveData.
        return getItemsOrDefault(data.getValue(), new ArrayList<>());
    }

    public static <T> List<T> getItems(ListUpdate<T> value) {
        return getItemsOrDefault(value, new ArrayList<>());
    }

    public static <T> List<T> getItemsOrDefault(ListUpdate<T> value, List<T> def) {
        if (value == null || value.getItems() == null) {
            return def;
        } else {
            return value.getItems();
        }
    }
}
