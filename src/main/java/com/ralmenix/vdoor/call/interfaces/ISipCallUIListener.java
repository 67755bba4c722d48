/*
 * Callbacks that SIP events are turned into, so a call screen can follow a call from dialing or an
 * incoming ring through talking or monitoring to closing; only the monitoring and talking stages
 * carry SipMediaInfo.
 */
package com.ralmenix.vdoor.call.interfaces;

import com.ndk.hlsip.bean.SipMediaInfo;

/**
 * 呼叫状态改变监听器，这里将sip回调间接的转换为其他回调。
 */

public interface ISipCallUIListener {
    //呼叫进行中
    void startDialing(int mediatype, String oppositeNum);

    //监视链接
    void startMonitor(int mediatype, String oppositeNum, SipMediaInfo sipMediaInfo);

    //通话中
    void startAudioTalking(int mediatype, String oppositeNum, SipMediaInfo sipMediaInfo);
    void startVideoTalking(int mediatype, String oppositeNum, SipMediaInfo sipMediaInfo);

    //有呼叫请求进入
    void startAudioIncoming(int mediatype, String oppositeNum);
    void startVideoIncoming(int mediatype, String oppositeNum);
    //关闭当前页面
    void finish();
}
