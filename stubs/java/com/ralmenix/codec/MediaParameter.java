package com.ralmenix.codec;

/**
 * Stand-in for the media parameters of the native WebRTC media engine wrapper
 * (com.ralmenix.codec): what the call screens copy from com.ndk.hlsip.bean.SipMediaInfo.
 * Directions: 0 inactive, 1 receive, 2 send, 3 both.
 */
public class MediaParameter {
    public int audio_payload;
    public int audio_direct;
    public int audio_local_port;
    public String audio_remote_ip;
    public int audio_remote_port;
    public int video_payload;
    public int video_direct;
    public int video_width;
    public int video_height;
    public int video_frameRate;
    public int video_bitRate;
    public int video_local_port;
    public String video_remote_ip;
    public int video_remote_port;
    public int band_width;
    public int dtmf_inband;
    public int dtmf_payload;
}
