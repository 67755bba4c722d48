/*
 * Single shared countdown that ticks once per second on a java.util.Timer thread and calls
 * TimerCallBack.finish when the count runs out. Starting again cancels the running countdown, and
 * count and task changes happen under the instance lock.
 */
package com.ralmenix.vdoor.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时工具类
 */
public class VdTimer {

    private static final String TAG = VdTimer.class.getSimpleName();
    private static VdTimer intance;
    private int mCount;
    private Timer mTimer;
    private TimerTask mTask;
    private TimerCallBack mTimerCallBack;
    private boolean isRunning = false;

    private VdTimer() {

    }

    /**
     * @return 获取实例
     */
    public static VdTimer getIntance() {
        if (intance == null) {
            intance = new VdTimer();
        }
        return intance;
    }

    /**
     * @param count         计时次数
     * @param timerCallBack 计时回调
     */
    public synchronized void startTimer(int count, TimerCallBack timerCallBack) {
        VdLog.i(TAG, "开始计时");
        cancelTimer();
        isRunning = true;
        mCount = count;
        mTimerCallBack = timerCallBack;
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                TimerCallBack callBack;
                synchronized (VdTimer.this) {
                    // A restarted or cancelled countdown can leave an old task that still fires,
                    // and ignoring ticks from any task but the current one keeps it off the new
                    // count.
                    if (mTask != this) {
                        return;
                    }
                    --mCount;
                    VdLog.i(TAG, "当前计时：" + mCount);
                    // The first tick runs at once, so finish comes on tick count+1: with count 3
                    // the values go 2, 1, 0, -1, and finish fires about three seconds after start.
                    if (mCount >= 0) {
                        return;
                    }
                    cancelTimer();
                    callBack = mTimerCallBack;
                }
                // The callback runs after the synchronized block, so the lock is not held while
                // caller code runs.
                if (callBack != null) {
                    callBack.finish();
                }
            }
        };
        mTimer.schedule(mTask, 0l, 1000l);

    }

    /**
     * 取消计时器
     */
    public synchronized void cancelTimer() {
        isRunning = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    /**
     * @return 返回计时器是否正在运行
     */
    public boolean isRunning() {
        return isRunning;
    }

    public interface TimerCallBack {
        void finish();
    }
}
