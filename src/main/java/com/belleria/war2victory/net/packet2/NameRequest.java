/*
 * Sends protocol 14032 with a long stamp and an int kind, both given to set. On state code 1 it
 * reads back a name and a count.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NameRequest extends ProtocolRequest
{
    public int count;
    public String name;
    private int kind;
    private long stamp;
    
    public NameRequest() {
        protocolId = 14032;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // The stamp goes before the kind on the wire, the reverse of the field declaration order.
        buildPayload.writeLong(stamp);
        buildPayload.writeInt(kind);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        switch (stateCode) {
            case 1: {
                name = buffer.readString("UTF-8");
                count = buffer.readInt();
                break;
            }
        }
    }
    
    public final void set(final long stamp, final int kind) {
        this.stamp = stamp;
        this.kind = kind;
    }
}
