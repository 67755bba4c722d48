package com.ralmenix.codec;

/**
 * Stand-in for the callbacks of the native WebRTC media engine wrapper (com.ralmenix.codec).
 * onIceConnected may come off the UI thread.
 */
public interface WebrtcListener {
    void onDtmf(String dtmf);

    void onIceConnected();
}
