/*
 * Protocol 5015 request that appends the name given to setName to the base payload and reads
 * nothing from the response.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NameRequest extends ProtocolRequest
{
    private String name;
    
    public NameRequest() {
        this.protocolId = 5015;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // name is read here, at build time, so setName must come first.
        buildPayload.writeString(this.name);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
    
    public final void setName(final String name) {
        this.name = name;
    }
}
