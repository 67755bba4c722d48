package com.ralmenix.codec;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.SurfaceViewRenderer;

/**
 * Stand-in for the native WebRTC media engine wrapper (com.ralmenix.codec), not the library. It
 * sends and renders no media: it keeps the settings the call screen makes, and once started it
 * reports the connection (onIceConnected) from the main looper, as the engine does when the peer
 * is reached. stopEngine() ends it and drops a pending report.
 */
public class WebrtcEngine {
    private final Activity activity;
    private final WebrtcListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaParameter parameter;
    private SurfaceViewRenderer remoteRender, localRender;
    private boolean swappedFeeds, frontCamera = true, videoPaused, orientationExtend = true;
    private boolean running;

    private final Runnable iceConnected = new Runnable() {
        @Override
        public void run() {
            if (running) listener.onIceConnected();
        }
    };

    public WebrtcEngine(Activity activity, WebrtcListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startEngine(MediaParameter parameter) {
        this.parameter = parameter;
        running = true;
        handler.post(iceConnected);
    }

    public void stopEngine() {
        running = false;
        handler.removeCallbacks(iceConnected);
        remoteRender = null;
        localRender = null;
    }

    public void setRemoteRender(SurfaceViewRenderer render, IScalingType scalingType) {
        remoteRender = render;
    }

    public void setLocalRender(SurfaceViewRenderer render, IScalingType scalingType) {
        localRender = render;
    }

    public void setSwappedFeeds(boolean swappedFeeds) {
        this.swappedFeeds = swappedFeeds;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void pauseVideo() {
        videoPaused = true;
    }

    public void resumeVideo() {
        videoPaused = false;
    }

    public void disableOrientationExtend() {
        orientationExtend = false;
    }
}
