/*
 * Protocol 5019 request that appends a string and then a type byte, both set together through
 * setNameAndType, to the base payload; the response is ignored.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class GridPacket extends ProtocolRequest
{
    private String name;
    private byte type;
    
    public GridPacket() {
        this.protocolId = 5019;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // Name goes out before type, so swapping these writes changes the byte layout of the
        // payload.
        buildPayload.writeString(this.name);
        buildPayload.writeByte(this.type);
        return buildPayload;
    }
    
    public final void setNameAndType(final String name, final byte type) {
        this.name = name;
        this.type = type;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
