/*
 * Protocol 5017 request that appends one long, set through setValue, to the base payload and reads
 * nothing back.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class IdRequest extends ProtocolRequest
{
    private long value;
    
    public IdRequest() {
        this.protocolId = 5017;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeLong(this.value);
        return buildPayload;
    }
    
    /**
     * If this is never called, the long goes out as 0, its field default.
     */
    public final void setValue(final long value) {
        this.value = value;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
