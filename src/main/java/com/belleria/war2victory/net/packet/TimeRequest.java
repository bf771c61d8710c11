/*
 * Protocol 5018 request that appends one long time, set through setTime, to the base payload and
 * ignores the response.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TimeRequest extends ProtocolRequest
{
    private long time;
    
    public TimeRequest() {
        this.protocolId = 5018;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeLong(this.time);
        return buildPayload;
    }
    
    /**
     * If this is never called, the time goes out as 0, the field default.
     */
    public final void setTime(final long time) {
        this.time = time;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
