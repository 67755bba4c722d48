package com.ndk.hlsip.message.packetx;

import com.ndk.hlsip.message.packet.TopPacketElement;

/**
 * Stand-in for the open-door answer packet of the native hlsip SIP engine (com.ndk.hlsip).
 * code: "0" opened, "1" failed, "2" no connection, "3" device offline.
 */
public class OpenDoor extends TopPacketElement {
    private final String number;
    private final String code;

    public OpenDoor(String number, String code) {
        this.number = number;
        this.code = code;
    }

    public String getNumber() {
        return number;
    }

    public String getCode() {
        return code;
    }
}
