/*
 * Reports a sonic message either as a number with its time or as a failure reason.
 */
package com.ralmenix.vdoor.listener;

/**
 * 声波消息回调
 */
public interface SonicMsgListener {
    void onSuccess(String number, String time);

    void onFailure(String reason);
}
