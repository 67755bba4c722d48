/*
 * Plays a chosen ringtone ("call", "door" or "callback"), vibration, both or neither, according to
 * the phone's ringer mode, and handles audio focus. play posts a Runnable on a Handler with a 500
 * ms delay. When the Runnable runs it reads the ringer mode, stops anything already playing and
 * starts the matching alert. The ringtone loops by chaining MediaPlayer objects, so a fresh player
 * is queued each time the current one finishes. stop releases both players, cancels vibration and
 * removes any pending start.
 */
package com.ralmenix.vdoor.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.VdoorKit;
import com.ralmenix.vdoor.util.VdLog;

public class MediaManager {
    /**
     * Both players are owned here: each is released either in stopRingtone or when it completes,
     * and on completion the fields are swapped so that the successor becomes current.
     */
    private MediaPlayer mMediaPlayer;//代表当前播放器
    private MediaPlayer mMediaNextPlayer;//代表下一个播放器
    private Vibrator mVibrator;

    /**
     * Lazy singleton created without locking.
     */
    private static MediaManager instance;

    private static final long NUMBER12 = 1000;
    private static final long NUMBER11 = 1500;

    /**
     * This persists across calls: play(type) without the flag keeps whatever the last play(type,
     * flag) set, so one play(type, false) also silences vibration for later plain play calls.
     */
    private boolean needVibrator = true;

    /**
     * createMediaPlayer reads this each time it builds a player, including the successor built on
     * each completion, so changing it mid-ring changes the tune from the player queued after the
     * next completion.
     */
    private String mRingtoneType = "call";

    public static MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public void play(String ringtoneType) {
        mRingtoneType = ringtoneType;
        // Because of the 500 ms delay, a stop within that window removes the Runnable before it
        // starts anything. Two quick play calls post it twice, and the second run stops what the
        // first started before restarting.
        mHandler.postDelayed(mCallingRunable, 500);
    }

    public void play(String ringtoneType, boolean needVibrator) {
        this.needVibrator = needVibrator;
        play(ringtoneType);
    }


    public void stop() {
        stopRingtone();
        stopViberate();
        // removeCallbacks drops every pending post of this Runnable, so nothing starts after stop
        // even if play was called several times.
        mHandler.removeCallbacks(mCallingRunable);
    }

    class CallingRunable implements Runnable {

        @Override
        public void run() {
            // The ringer mode is read when the Runnable runs, not when play was called.
            AudioManager audioManager = (AudioManager) VdoorKit.client().getSystemService(Context.AUDIO_SERVICE);
            int ringerMode = audioManager.getRingerMode();
            handleRingMode(ringerMode);
        }

    }

    ;
    private CallingRunable mCallingRunable = new CallingRunable();

    private void startRingtone() {
        mMediaPlayer = createMediaPlayer();
        // Without a current player there is nothing to chain, so no successor is prepared either.
        if (mMediaPlayer == null) {
            Log.i("meida manager", "创建音频播放失败，忽略...");
            return;
        }
        // The successor is queued before start, so the handover is ready when the first playback
        // ends.
        prepareNextPlayer();
        mMediaPlayer.start();
    }

    private MediaPlayer createMediaPlayer() {
        MediaPlayer player = null;
        // canon is the starting value, so any type other than the three listed plays it.
        int ring = R.raw.canon;
        switch (mRingtoneType) {
            case "call":
                ring = R.raw.canon;
                break;
            case "door":
                ring = R.raw.doorbell;
                break;
            case "callback":
                ring = R.raw.ringback;
                break;
        }

        try {
            // MediaPlayer.create prepares the player synchronously and returns null on failure,
            // which leads to the fallback below.
            player = MediaPlayer.create(VdoorKit.client(), ring);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback path: look up "doorbell" by name in the host package and prepare it
        // synchronously, so it is ready on return. If no such resource exists, the player is
        // returned without a data source.
        if (player == null) {
            try {
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //按资源名查找doorbell作为备用铃声
                int identify = VdoorKit.client().getResources().getIdentifier("doorbell", "raw", VdoorKit.client().getPackageName());
                if (identify > 0) {
                    Uri uri = Uri.parse("android.resource://" + VdoorKit.client().getPackageName() + "/raw/" + identify);
                    player.setDataSource(VdoorKit.client(), uri);
                    player.prepare();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return player;
    }

    //准备下一个播放器
    private void prepareNextPlayer() {
        // Each call builds a brand-new player. Together with the completion handler this forms an
        // endless chain: when one player finishes it is released, its successor becomes current,
        // and another successor is queued behind it.
        mMediaNextPlayer = createMediaPlayer();//创建当前播放器的下一个播放器
        //把下一个播放器链接到当前播放器上
        mMediaPlayer.setNextMediaPlayer(mMediaNextPlayer);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The finished player is no longer held by either field after the swap, so this is
                // the only place where it is freed.
                mp.release();
                mMediaPlayer = mMediaNextPlayer;
                prepareNextPlayer();
            }
        });
    }

    private void stopRingtone() {
        if (mMediaPlayer != null) {
            // isPlaying guards only the stop call; release always follows, and the fields are set
            // to null so that a later stop or handleRingMode does not release the same player
            // twice.
            if (mMediaPlayer.isPlaying()) mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mMediaNextPlayer != null) {
            if (mMediaNextPlayer.isPlaying()) mMediaNextPlayer.stop();
            mMediaNextPlayer.release();
            mMediaNextPlayer = null;
        }
    }

    private void startVibrate() {
        // Because of this check, vibrate-only ringer mode produces nothing at all when vibration
        // is switched off.
        if (!needVibrator) return;
        if (mVibrator == null) {
            mVibrator = (Vibrator) VdoorKit.client().getSystemService(Context.VIBRATOR_SERVICE);
        }
        long[] patter = {NUMBER12, NUMBER11};    //振动规则：等待1000ms，振动1500ms，循环
        // Repeat index 0 loops the whole pattern until stopViberate cancels it.
        mVibrator.vibrate(patter, 0);
    }

    private void stopViberate() {
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    private void handleRingMode(int ringMode) {
        // Stopping first means a second run of the Runnable restarts the alert instead of layering
        // a second ringtone or vibration on top.
        stopRingtone();
        stopViberate();
        switch (ringMode) {
            // A ringer mode not listed here matches no case and starts nothing.
            case AudioManager.RINGER_MODE_VIBRATE:
                startVibrate();
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                startRingtone();
                startVibrate();
                break;
            case AudioManager.RINGER_MODE_SILENT:
                //什么也不做
                break;
        }
    }

    //监听音频焦点变化
    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new
            AudioManager.OnAudioFocusChangeListener() {
                // Every focus change is accepted and ignored. The listener is kept in a field so
                // that request and abandon pass the same object, which AudioManager uses to match
                // the abandon to the request.
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN:
                            break;
                        default:
                            break;
                    }
                }
            };

    // 获取焦点请求
    public void requestAudioFocus() {
        VdLog.i("requestAudioFocus");
        AudioManager am = (AudioManager) VdoorKit.client()
                .getSystemService(Context.AUDIO_SERVICE);
        // Asks for lasting focus on the music stream; the result of the request is not examined.
        am.requestAudioFocus(audioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // 持续的focus请求
                AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonAudioFocus() {
        VdLog.i("abandonAudioFocus");
        AudioManager am = (AudioManager) VdoorKit.client()
                .getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(audioFocusChangeListener);
    }

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds the MediaManager. The first getInstance call must therefore come from a thread with a
     * Looper, and the Runnable then runs on that thread.
     */
    private Handler mHandler = new Handler();
}
