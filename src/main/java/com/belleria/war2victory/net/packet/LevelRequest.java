/*
 * Protocol 5043 request that appends the public level int to the base payload and ignores any
 * response body.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class LevelRequest extends ProtocolRequest
{
    public int level;
    
    public LevelRequest() {
        this.protocolId = 5043;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // level is read at build time, so set it before building.
        buildPayload.writeInt(this.level);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
