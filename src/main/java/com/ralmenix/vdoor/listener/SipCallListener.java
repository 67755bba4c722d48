/*
 * SIP callbacks for incoming audio or video calls, answered calls and monitor sessions, each keyed
 * by an id and a remote number.
 */
package com.ralmenix.vdoor.listener;

import com.ndk.hlsip.bean.SipMediaInfo;

/**
 * sip回调监听
 */
public interface SipCallListener {
    void videoCallIncoming(int pdId, String oppositeNum);

    void audioCallIncoming(int pdId, String oppositeNum);

    void videoAnswer(int pdId, String oppositeNum,SipMediaInfo sipMediaInfo);

    void audioAnswer(int pdId, String oppositeNum,SipMediaInfo sipMediaInfo);

    void monitor(int pdId, String oppositeNum,SipMediaInfo sipMediaInfo);
}
