package com.belmetra.lib.commons.deviceutil;

import android.util.Log;

/**
 * A tagged logger over android.util.Log. {@link #setEnabled} turns all output on or off.
 */
public class QLog {
    private static volatile boolean enabled = true;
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

    public static void setEnabled(boolean enabled) {
        QLog.enabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, Throwable throwable) {
        if (enabled) Log.d(tag, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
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
        if (enabled) Log.e(tag, String.valueOf(throwable), throwable);
    }

    public void i(String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public void v(String msg) {
        if (enabled) Log.v(tag, String.valueOf(msg));
    }
}
