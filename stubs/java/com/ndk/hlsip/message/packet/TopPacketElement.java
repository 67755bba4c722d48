package com.ndk.hlsip.message.packet;

/**
 * Stand-in for the base of the SIP MESSAGE packets of the native hlsip SIP engine (com.ndk.hlsip).
 */
public class TopPacketElement {
}
