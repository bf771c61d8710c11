/*
 * Protocol 5045 request whose payload is two longs, first then second; the response is ignored.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class PairRequest extends ProtocolRequest
{
    public long first;
    public long second;
    
    public PairRequest() {
        this.protocolId = 5045;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        // Starts from a new PacketBuffer instead of super.buildPayload(), so nothing the base
        // class writes is included.
        final PacketBuffer b = new PacketBuffer();
        b.writeLong(this.first);
        b.writeLong(this.second);
        return b;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
