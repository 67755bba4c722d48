package com.ndk.hlsip.message.filter;

import com.ndk.hlsip.message.packet.TopPacketElement;
import com.ndk.hlsip.message.packetx.OpenDoor;
import com.ndk.hlsip.message.packetx.Sonic;

/**
 * Stand-in for the packet type filter of the native hlsip SIP engine (com.ndk.hlsip): accepts
 * the packets of one class.
 */
public class PacketTypeFilter implements PacketFilter {
    public static final PacketTypeFilter SONIC = new PacketTypeFilter(Sonic.class);
    public static final PacketTypeFilter OPEN_DOOR = new PacketTypeFilter(OpenDoor.class);

    private final Class<? extends TopPacketElement> type;

    public PacketTypeFilter(Class<? extends TopPacketElement> type) {
        this.type = type;
    }

    @Override
    public boolean accept(TopPacketElement packet) {
        return type.isInstance(packet);
    }
}
