package com.ndk.hlsip.listener;

import com.ndk.hlsip.message.packet.TopPacketElement;

/**
 * Stand-in for the packet listener of the native hlsip SIP engine (com.ndk.hlsip).
 */
public interface OnSipPacketListener {
    void processMessage(TopPacketElement packet) throws Exception;
}
