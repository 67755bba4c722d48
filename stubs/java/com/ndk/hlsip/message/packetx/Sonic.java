package com.ndk.hlsip.message.packetx;

import com.ndk.hlsip.message.packet.TopPacketElement;

/**
 * Stand-in for the "sonic" packet of the native hlsip SIP engine (com.ndk.hlsip): a number with
 * its time, or a failure reason.
 */
public class Sonic extends TopPacketElement {
    private final boolean ok;
    private final String number;
    private final String time;
    private final String reason;

    public Sonic(boolean ok, String number, String time, String reason) {
        this.ok = ok;
        this.number = number;
        this.time = time;
        this.reason = reason;
    }

    public boolean isOk() {
        return ok;
    }

    public String getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }

    public String getReason() {
        return reason;
    }
}
