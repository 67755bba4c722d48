/*
 * Static logger with a default tag whose debug and info calls print only after setIsDebug(true),
 * since isDebug starts false.
 */
package com.ralmenix.vdoortr.utils;

import android.util.Log;

/**
 * vdoortr日志工具 <br>
 */
public class TRLog {

    private static final String TAG = "VdoorTR";

    //是否输出调试日志
    private static boolean isDebug = false;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf passes a null msg on as the text "null" instead of null.
        if (isDebug)
            Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    // errors are always written
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
