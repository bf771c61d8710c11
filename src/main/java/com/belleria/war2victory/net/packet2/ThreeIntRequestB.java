/*
 * Sends protocol 14038 with the same three-int layout as ThreeIntRequest: values stored by set,
 * written in argument order, no reply read. Without a set call all three go out as 0.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ThreeIntRequestB extends ProtocolRequest
{
    private int first;
    private int second;
    private int third;
    
    public ThreeIntRequestB() {
        protocolId = 14038;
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
