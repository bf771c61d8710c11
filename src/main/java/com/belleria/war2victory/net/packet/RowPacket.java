/*
 * Protocol 5020 request that appends an int index and then a type byte, both set through
 * setIndexAndType, to the base payload; the response is ignored.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class RowPacket extends ProtocolRequest
{
    private int index;
    private byte type;
    
    public RowPacket() {
        this.protocolId = 5020;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // Index goes out before type; both are 0 if setIndexAndType was never called.
        buildPayload.writeInt(this.index);
        buildPayload.writeByte(this.type);
        return buildPayload;
    }
    
    public final void setIndexAndType(final int index, final byte type) {
        this.index = index;
        this.type = type;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
