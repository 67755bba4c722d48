package com.ndk.hlsip.listener;

import com.ndk.hlsip.bean.SipMediaInfo;

/**
 * Stand-in for the call-state listener of the native hlsip SIP engine (com.ndk.hlsip): the
 * call events the vdoor CallManager turns into screens. mode is one of SipEngine.MODE_*.
 */
public interface OnSipCallListener {
    /** a peer calls in and rings here */
    void onCallIncoming(int handle, String number, boolean video);

    /** an outgoing call rings at the peer */
    void onCallOutgoing(int handle, String number);

    /** the call is answered; media flows as described */
    void onCallConnected(int handle, String number, int mode, SipMediaInfo mediaInfo);

    /** the call is over, hung up or rejected on either side */
    void onCallClosed(int handle, String number, String reason);
}
