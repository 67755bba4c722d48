package com.ndk.hlsip.bean;

import java.io.Serializable;

/**
 * Stand-in for the negotiated media of a call in the native hlsip SIP engine (com.ndk.hlsip).
 * The call screens copy these fields one to one into com.ralmenix.codec.MediaParameter.
 */
public class SipMediaInfo implements Serializable {
    public int audiopayload;
    public String audiodir;
    public int audiolocalport;
    public String audioremIP;
    public int audioremport;
    public int videopayload;
    public String videodir;
    public int vwidth;
    public int vheight;
    public int framerate;
    public int bitrate;
    public int videolocalport;
    public String videoremip;
    public int videoremport;
    public int bandwidth;
    public int dtmfmode;

    @Override
    public String toString() {
        return "SipMediaInfo{audio " + audiopayload + " " + audiodir + " " + audiolocalport + " -> "
                + audioremIP + ":" + audioremport + ", video " + videopayload + " " + videodir + " "
                + vwidth + "x" + vheight + "@" + framerate + " " + bitrate + "k " + videolocalport
                + " -> " + videoremip + ":" + videoremport + ", bandwidth " + bandwidth
                + ", dtmf " + dtmfmode + "}";
    }
}
