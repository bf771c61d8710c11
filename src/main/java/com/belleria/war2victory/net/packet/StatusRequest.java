/*
 * Protocol 5035 request that appends one status byte, set through setStatus, to the base payload
 * and ignores the response body.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class StatusRequest extends ProtocolRequest
{
    private byte status;
    
    public StatusRequest() {
        this.protocolId = 5035;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeByte(this.status);
        return buildPayload;
    }
    
    /**
     * Call this before buildPayload; an unset status goes out as 0.
     */
    public final void setStatus(final byte status) {
        this.status = status;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
