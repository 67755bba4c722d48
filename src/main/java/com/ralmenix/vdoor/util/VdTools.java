/*
 * Small static helpers: a lock-screen check, speaker routing, numeric media direction codes, and a
 * daily window in which calls are refused, read from preferences. It also looks up the app name
 * and a host id. The window check turns stored times into minutes of the day through the nested
 * TimeSum before comparing them.
 */
package com.ralmenix.vdoor.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralmenix.vdoor.VdoorKit;
import com.ralmenix.vdoortr.managers.PublicManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 存放一些零碎相关的工具类
 */
public class VdTools {
    /**
     * @return 返回屏幕是否锁屏了
     */
    public static boolean isScreenLocked() {
        VdLog.i("isScreenLocked()");
        android.app.KeyguardManager mKeyguardManager = (KeyguardManager) VdoorKit.client().getSystemService(Context.KEYGUARD_SERVICE);
        // Reports true while the keyguard is showing.
        boolean flag = mKeyguardManager.inKeyguardRestrictedInputMode();
        return flag;
    }

    /**
     * 开关扬声器
     *
     * @param activity    当前界面
     * @param isSpeakerOn 是否打开扬声器
     */
    public static void setSpeaker(Activity activity, boolean isSpeakerOn) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (isSpeakerOn) {
            audioManager.setSpeakerphoneOn(true);
        } else {
            // Turning the speaker off also routes audio to the earpiece, ties the activity's
            // volume keys to the voice call stream and switches to in-call mode. Turning it on
            // only sets the speakerphone flag.
            audioManager.setSpeakerphoneOn(false);
            audioManager.setRouting(AudioManager.MODE_NORMAL,
                    AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
            activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * 获取传输媒体的方向
     *
     * @param name      音频或者视频
     * @param direction 媒体方向描述
     * @return 方向值，未知时为-1
     */
    public static int getMediaDirect(String name, String direction) {
        VdLog.i(name + "'s dir is " + direction);
        int result;
        // The codes act as bit flags, send = 2 and receive = 1, so sendrecv is 3 and inactive is
        // 0; any other text gives -1. Switching on a null direction throws NullPointerException.
        switch (direction) {
            case "sendonly":
                result = 2;
                break;
            case "recvonly":
                result = 1;
                break;
            case "sendrecv":
                result = 3;
                break;
            case "inactive":
                result = 0;
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }


    /**
     * @return 判断是否禁止接听来电。
     */
    public static boolean isCallForbiden() {
        // Both bounds are epoch millis kept in preferences, and only their hour and minute are
        // compared below.
        long s1 = VdPrefUtil.getLong("forbidenStarttime", -1L);
        long s2 = VdPrefUtil.getLong("forbidenStoptime", -1L);
        // Neither bound stored means no restriction, while both stored as 0 means calls are
        // refused all day.
        if (-1L == s1 && -1L == s2) {
            VdLog.i("call is forbiden no time.");
            return false;
        }
        if (0L == s1 && 0L == s2) {
            VdLog.i("call is forbiden all the time.");
            return true;
        }
        TimeSum now = new TimeSum(System.currentTimeMillis());
        TimeSum first = new TimeSum(s1);
        TimeSum second = new TimeSum(s2);
        // Start is inclusive and stop exclusive. When s1 is greater than s2 the window is treated
        // as crossing midnight: with start 22:00 (1320), stop 06:00 (360) and now 23:30 (1410),
        // the result is true because 1410 ≥ 1320.
        if (s1 <= s2) { // e.g. from 12:00 to 13:00
            if (now.getSum() >= first.getSum() && now.getSum() < second.getSum()) {
                return true;
            }
        } else {
            if (now.getSum() >= first.getSum() || now.getSum() < second.getSum()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // The label is read through its resource id; null is returned only when the package
            // lookup fails.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }


    /**
     * Minutes since midnight of a timestamp in the default time zone, from 0 to 1439; 13:05 gives
     * 13 × 60 + 5 = 785.
     */
    private static class TimeSum {
        private static final String FORMAT_HOUR = "HH";
        private static final String FORMAT_MINUTE = "mm";
        private int sum;

        public TimeSum(long millisTime) {
            Date date = new Date(millisTime);
            int hour = Integer.valueOf(new SimpleDateFormat(FORMAT_HOUR).format(date));
            int minute = Integer.valueOf(new SimpleDateFormat(FORMAT_MINUTE).format(date));
            sum = hour * 60 + minute;
            VdLog.i("Hour = " + hour + ", Minute = " + minute);
            VdLog.i("Sum = " + sum);
        }

        public int getSum() {
            return sum;
        }
    }

    /**
     * 返回host app的id
     *
     * @param context 上下文
     */
    public static String getHostAppId(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // GET_META_DATA is needed for ai.metaData to be filled in.
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (ai == null) return context.getPackageName(); //以防万一，如果获取不到，就返回包名。

            // The package name is the fallback whenever the HOST_APP_ID meta-data entry is missing
            // or the lookup fails.
            if (ai.metaData == null || ai.metaData.getString("HOST_APP_ID") == null) { //如果获取不到，就返回包名
                return context.getPackageName();
            }
            //获取metaData属性上面设置的值
            return ai.metaData.getString("HOST_APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }

    /**
     * A name counts as a door number when the PublicManager check accepts it or when it is longer
     * than 20 characters, so any 21-character name passes.
     */
    public static boolean isDoorNum(String userName) {
        if(PublicManager.getManager().isDoorNum(userName)) {
            return true;
        }
        if(userName.length() > 20) {
            return true;
        }
        return false;
    }


}
