/*
 * Protocol 5036 request that appends one flag byte, set through setFlag, to the base payload and
 * ignores the response body.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class FlagRequest extends ProtocolRequest
{
    private byte flag;
    
    public FlagRequest() {
        this.protocolId = 5036;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeByte(this.flag);
        return buildPayload;
    }
    
    /**
     * Call this before buildPayload; an unset flag goes out as 0.
     */
    public final void setFlag(final byte flag) {
        this.flag = flag;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
