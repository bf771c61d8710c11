/*
 * Sends protocol 14019 with the three ints stored by set, written in argument order, and reads no
 * reply. Without a set call all three go out as 0.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ThreeIntRequest extends ProtocolRequest
{
    private int first;
    private int second;
    private int third;
    
    public ThreeIntRequest() {
        protocolId = 14019;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(first);
        buildPayload.writeInt(second);
        buildPayload.writeInt(third);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
    }
    
    public final void set(final int first, final int second, final int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
