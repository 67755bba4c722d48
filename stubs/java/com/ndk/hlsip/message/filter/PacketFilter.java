package com.ndk.hlsip.message.filter;

import com.ndk.hlsip.message.packet.TopPacketElement;

/**
 * Stand-in for the packet filter of the native hlsip SIP engine (com.ndk.hlsip).
 */
public interface PacketFilter {
    boolean accept(TopPacketElement packet);
}
