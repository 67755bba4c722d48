/*
 * Wraps android.util.Log under the tag Vdoor or a given one, printing nothing unless
 * setIsDebug(true) has been called.
 */
package com.ralmenix.vdoor.util;

import android.util.Log;

/**
 * vdoor日志工具类，只在debug时输出
 */
public class VdLog {
    private static final String TAG = "Vdoor";
    private static boolean isDebug = false;

    public static void setIsDebug(boolean mIsDebug) {
        isDebug = mIsDebug;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null msg into the text null.
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, String.valueOf(msg));
    }

    /**
     * msg is a format string, e.g. e("action: %s", action).
     */
    public static void e(String msg, Object... args) {
        // A call with only msg resolves to e(String), so a lone % there is not parsed; here the
        // format is built only in debug.
        if (isDebug) Log.e(TAG, String.format(msg, args));
    }
}
