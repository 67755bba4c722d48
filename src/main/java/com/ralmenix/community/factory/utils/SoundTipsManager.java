/*
 * Plays the default notification sound and vibrates to match the phone's ringer mode, keeping one
 * MediaPlayer and one Vibrator in static fields. init must run first, because every other method
 * reads the Application it saves. handleRingMode stops any sound and vibration that is running and
 * then starts sound and vibration in normal mode, vibration alone in vibrate mode, and nothing in
 * silent mode. stopAlarm and releasePlayAndVibrate release the player and set it to null, so the
 * next startAlarm builds a new one.
 */
package com.ralmenix.community.factory.utils;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

public class SoundTipsManager {
    /**
     * Set by init. Each getSystemService call below dereferences it, so using the class before
     * init throws a NullPointerException.
     */
    private static Application mOuterApp;
    private static MediaPlayer mPlayer = null;
    private static Vibrator mVibrator;

    public static void init(Application app) {
        mOuterApp = app;
        // The player is built only on the first init in a process, and later calls only replace
        // the Application. A failure while building it is printed and the player stays in whatever
        // state it reached.
        if (mPlayer == null) {
            try {
                mPlayer = new MediaPlayer();
                mPlayer.setDataSource(mOuterApp, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                mPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getPhoneRingModel() {
        AudioManager audiomanager = (AudioManager)mOuterApp.getSystemService(Context.AUDIO_SERVICE);
        return audiomanager.getRingerMode();
    }

    public static Uri getSystemDefultRingtoneUri() {
        // Resolves the notification sound actually chosen in settings and returns null when none
        // is set, which startAlarm treats as nothing to play.
        return RingtoneManager.getActualDefaultRingtoneUri(mOuterApp,RingtoneManager.TYPE_NOTIFICATION);
    }

    public static void startAlarm() {
        Uri notificationUri = getSystemDefultRingtoneUri();

        if (notificationUri == null) {
            return;
        }
        // Each call stores a new player in the field. MediaPlayer.create returns null when the
        // sound can't be opened, and the check below then skips playback.
        mPlayer = MediaPlayer.create(mOuterApp, notificationUri);
        if (mPlayer != null) {
            mPlayer.setLooping(false);
            try {
                mPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mPlayer.start();
        }
    }
    
    public static void stopAlarm() {
        // Only a player that is playing is stopped; any player is released and cleared.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Unlike stopAlarm, this also drops the Vibrator, so startVibrate looks the service up again.
     */
    public static void releasePlayAndVibrate() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }

        if (mVibrator != null) {
            mVibrator.cancel();
        }
        mVibrator = null;
    }

    public static void startVibrate() {
        if (mVibrator == null) {
            mVibrator = (Vibrator)mOuterApp.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // The first entry is the delay before vibrating and the second the vibration time in ms,
        // so it waits 1000 ms and then vibrates for 300 ms; repeat index -1 plays the pattern
        // once.
        long[] patter = {1000, 300}; // 停止 开启
        mVibrator.vibrate(patter, -1);
    }

    public static void stopViberate() {
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    public static void handleRingMode() {
        int mode = getPhoneRingModel();
        // Stopping first keeps repeated calls from overlapping, and because the player is
        // released, startAlarm then builds a new one.
        stopAlarm();
        stopViberate();
        // A ringer mode that matches no case leaves both sound and vibration stopped.
        switch (mode) {
            case AudioManager.RINGER_MODE_SILENT:
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                startVibrate();
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                startAlarm();
                startVibrate();
                break;
        }
    }
}
