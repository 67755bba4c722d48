/*
 * Writes debug, error and info logs under one tag, formatting the message only when arguments are
 * given.
 */
package com.ralmenix.quick.utils;

import android.util.Log;

/**
 * 日志，参数按 String.format 格式化
 */
public class LogHelper {
    private static final String TAG = "QuickLog";

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    // 没有参数时原样输出，文本里的 % 不会被当作格式
    static String format(String format, Object... args) {
        if (format == null) {
            // A null format logs the text null instead of throwing.
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        // Specifiers that do not match the arguments make String.format throw.
        return String.format(format, args);
    }
}
