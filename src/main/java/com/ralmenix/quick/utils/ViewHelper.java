/*
 * Converts dp and sp to pixels, reads screen size and colours, and shows toasts, all through the
 * Application stored by QuickToolsKit.init.
 */
package com.ralmenix.quick.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Toast;

/**
 * 界面相关工具
 */
public class ViewHelper {

    /**
     * 可在任意线程调用，Toast 在 UI 线程显示
     */
    public static void toast(String message, Object... args) {
        Application app = QuickToolsKit.getApp();
        // Does nothing before init.
        if (app == null) {
            return;
        }
        // Uses LogHelper's rule, so a message without arguments is shown as is even when it holds
        // a percent sign.
        String text = LogHelper.format(message, args);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            // Off the main thread, the toast is posted to a handler on the main looper.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static float dip2px(int dp) {
        // Example: 72 dp at density 2.0 gives 144.0 pixels; callers casting to int truncate any
        // fraction.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static float sp2px(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(QuickToolsKit.getApp(), colorRes);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        // Unlike toast, this has no init check and throws NullPointerException before init.
        return QuickToolsKit.getApp().getResources().getDisplayMetrics();
    }
}
