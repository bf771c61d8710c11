/*
 * Protocol 5031 request whose payload adds a constant byte 1 and then the public count int; no
 * response fields are read.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class CountRequest extends ProtocolRequest
{
    public int count;
    
    public CountRequest() {
        this.protocolId = 5031;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // The leading byte is fixed at 1 for every request built here, whatever count holds.
        buildPayload.writeByte((byte)1);
        buildPayload.writeInt(this.count);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
