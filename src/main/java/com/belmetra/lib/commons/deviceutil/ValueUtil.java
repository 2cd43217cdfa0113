/*
 * Each reader accepts null for the value, list or LiveData and falls back to false, empty, a
 * default or -1 instead of throwing. The LiveData overloads read getValue once and pass the result
 * to the plain overload, so both give the same answer. The remaining helpers clamp and range-check
 * numbers, convert between milliseconds and "±HH:MM" offset text, format durations, and walk lists
 * by index or in slices.
 */
package com.belmetra.lib.commons.deviceutil;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Consumer;

/** Null-safe reads of values, lists and LiveData, and the small conversions the screens share. */
public class ValueUtil {

    public static boolean isTrue(Boolean value) {
        // Checking for null first keeps the auto-unboxing from throwing on a null Boolean.
        return value != null && value;
    }

    public static boolean isTrue(LiveData<Boolean> liveData) {
        return liveData != null && isTrue(liveData.getValue());
    }

    public static boolean isFalse(Boolean value) {
        // A null value counts as false here, so isFalse(null) is true.
        return !isTrue(value);
    }

    public static boolean isFalse(LiveData<Boolean> liveData) {
        return !isTrue(liveData);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(LiveData<? extends Collection<?>> liveData) {
        // A null LiveData and a LiveData holding null or an empty collection all count as empty.
        return liveData == null || isListEmpty(liveData.getValue());
    }

    public static boolean isEmpty(LiveData<String> liveData) {
        if (liveData == null) return true;
        String value = liveData.getValue();
        return value == null || value.isEmpty();
    }

    public static <T> T getValue(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static <T> T getValue(LiveData<T> liveData, T defaultValue) {
        return liveData == null ? defaultValue : getValue(liveData.getValue(), defaultValue);
    }

    public static <T> T getOrDefault(T value, T defaultValue) {
        return getValue(value, defaultValue);
    }

    /** The index of the first item the predicate accepts, or -1. */
    public static <T> int index(List<T> list, BiPredicate<Integer, T> predicate) {
        return index(list, predicate, -1);
    }

    public static <T> int index(List<T> list, BiPredicate<Integer, T> predicate, int defaultIndex) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // The predicate receives the index as well as the item, so callers can match on
                // position.
                if (predicate.test(i, list.get(i))) {
                    return i;
                }
            }
        }
        return defaultIndex;
    }

    public static <T> T find(T[] array, BiPredicate<Integer, T> predicate) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (predicate.test(i, array[i])) {
                    return array[i];
                }
            }
        }
        return null;
    }

    public static <T> T find(List<T> list, BiPredicate<Integer, T> predicate) {
        int i = index(list, predicate);
        // Reuses index, so a null list or no match gives null; a matching item that is itself null
        // also gives null.
        return i < 0 ? null : list.get(i);
    }

    /** The item at the index, or null when the list is null or the index out of range. */
    public static <T> T getListValue(List<T> list, int index) {
        return getListValue(list, index, null);
    }

    public static <T> T getListValue(LiveData<List<T>> liveData, int index) {
        return liveData == null ? null : getListValue(liveData.getValue(), index);
    }

    public static <T> T getListValue(List<T> list, int index, T defaultValue) {
        // A negative index or one at or past size gives the default instead of an
        // IndexOutOfBoundsException.
        if (list == null || index < 0 || index >= list.size()) {
            return defaultValue;
        }
        return list.get(index);
    }

    /** The value clamped to [min, max]. */
    public static int getLimitValue(int value, int min, int max) {
        // Example: getLimitValue(15, 0, 10) takes min(10, 15) = 10, then max(0, 10) = 10; when min
        // exceeds max, min wins.
        return Math.max(min, Math.min(max, value));
    }

    public static long getLimitValue(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    /** True when min <= value <= max. */
    public static boolean isInRange(int value, int min, int max) {
        return value >= min && value <= max;
    }

    public static boolean isInRange(long value, long min, long max) {
        return value >= min && value <= max;
    }

    public static void switchBoolean(MutableLiveData<Boolean> liveData) {
        // A null value counts as false, so the first toggle sets true.
        liveData.setValue(!isTrue(liveData.getValue()));
    }

    /** An offset in milliseconds as "+HH:MM" or "-HH:MM"; 0 gives noneText. */
    public static String longToTimeStr(long offsetMs, String noneText) {
        if (offsetMs == 0) {
            return noneText;
        }
        // Example: -5400000 ms gives 90 minutes, hence 1 hour 30, formatted as "-01:30"; seconds
        // are dropped.
        long minutes = Math.abs(offsetMs) / 60000;
        return String.format(Locale.US, "%s%02d:%02d", offsetMs < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }

    /** Parses "+HH:MM", "-HH:MM" or "HH:MM" into milliseconds; anything else gives the default. */
    public static Long timeStrToLong(String text, Long defaultValue) {
        if (text == null) return defaultValue;
        String value = text.trim();
        long sign = 1;
        if (value.startsWith("+") || value.startsWith("-")) {
            // Only a leading minus makes the value negative; a leading plus or no sign both mean
            // positive.
            sign = value.startsWith("-") ? -1 : 1;
            value = value.substring(1);
        }
        String[] parts = value.split(":");
        // Text such as "7:30:00" or "0730" does not split into exactly two parts and gives the
        // default.
        if (parts.length != 2) return defaultValue;
        try {
            long hours = Long.parseLong(parts[0]);
            long minutes = Long.parseLong(parts[1]);
            // Hours have no upper bound, but minutes must be 0 to 59, so "01:75" gives the
            // default.
            if (hours < 0 || minutes < 0 || minutes > 59) return defaultValue;
            // Example: "-01:30" gives -1 * (60 + 30) * 60000 = -5400000, which longToTimeStr turns
            // back into "-01:30".
            return sign * (hours * 60 + minutes) * 60000;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A duration as "H:MM:SS", or "MM:SS" under an hour. */
    public static String formatDuration(long ms) {
        // Negative durations are clamped to zero, and leftover milliseconds are truncated.
        long seconds = Math.max(0, ms) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // Example: 3725000 ms is 3725 s, which gives "1:02:05".
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        // Example: 125000 ms is 125 s, which gives "02:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static <T> void foreach(List<T> list, BiConsumer<Integer, T> consumer) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            consumer.accept(i, list.get(i));
        }
    }

    /** Hands the list on in consecutive slices of at most size items. */
    public static <T> void batch(List<T> list, int size, Consumer<List<T>> consumer) {
        if (list == null) return;
        // Example: 5 items with size 2 give slices [0,2), [2,4) and [4,5). The size must be
        // positive.
        for (int start = 0; start < list.size(); start += size) {
            // Each slice is copied out of the subList view, so changes to the list afterwards do
            // not show in slices already handed on.
            consumer.accept(new ArrayList<>(list.subList(start, Math.min(list.size(), start + size))));
        }
    }
}
