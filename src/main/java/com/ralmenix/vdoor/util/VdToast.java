/*
 * Shows toasts with the kit's application context from any thread. On the main thread the toast is
 * shown directly, and otherwise it is posted to a handler bound to the main looper.
 */
package com.ralmenix.vdoor.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralmenix.vdoor.VdoorKit;

/**
 * toast工具类
 */
public class VdToast {

    /**
     * 主线程Handler
     */
    public static class Inner {
        /**
         * Holder class whose main-looper Handler is created on first use of Inner and shared by
         * every post.
         */
        public static Handler THandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 显示短时间的消息弹框
     *
     * @param msg 消息内容
     */
    public static void showShort(final String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长时间的消息弹框
     *
     * @param msg 消息内容
     */
    public static void showLong(final String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * 展示弹框
     *
     * @param msg      消息内容
     * @param duration 显示时长
     */
    public static void show(final String msg, final int duration) {
        VdLog.e("开始显示toast: %s %d", msg, duration);
        //在主线程中显示Toast
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Toast.makeText(VdoorKit.client(), msg, duration).show();
        } else {
            Inner.THandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(VdoorKit.client(), msg, duration).show();
                }
            });
        }
    }
}
