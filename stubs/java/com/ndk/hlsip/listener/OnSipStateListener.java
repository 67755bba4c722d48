package com.ndk.hlsip.listener;

/**
 * Stand-in for the engine state listener of the native hlsip SIP engine (com.ndk.hlsip).
 * errorCode "-1" on onLogin means the registration was lost.
 */
public interface OnSipStateListener {
    void onInit(boolean success, String result);

    void onClose(boolean success, String result);

    void onLogin(boolean success, String errorCode, String reason);
}
