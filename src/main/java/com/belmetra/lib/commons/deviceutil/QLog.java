/*
 * Logs through android.util.Log, either with a tag passed on each call to the static methods or
 * with one fixed per instance. The instance tag comes from a class's simple name or from a given
 * string, and instance methods delegate to the static ones where a matching one exists.
 */
package com.belmetra.lib.commons.deviceutil;

import android.util.Log;

/**
 * A tagged logger over android.util.Log.
 */
public class QLog {
    private final String tag;

    private QLog(String tag) {
        this.tag = tag;
    }

    public static QLog build(Class<?> clazz) {
        return new QLog(clazz.getSimpleName());
    }

    public static QLog build(String tag) {
        return new QLog(tag);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, Throwable throwable) {
        Log.d(tag, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void d(String msg) {
        d(tag, msg);
    }

    public void d(Throwable throwable) {
        d(tag, throwable);
    }

    public void e(String msg) {
        e(tag, msg);
    }

    public void e(Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public void i(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void v(String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
