/*
 * Protocol 5027 request that appends a long and then a flag byte, both set by setValueAndFlag, to
 * the base payload; no response is parsed.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class LongByteRequest extends ProtocolRequest
{
    private long value;
    private byte flag;
    
    public LongByteRequest() {
        this.protocolId = 5027;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // Both values are 0 if setValueAndFlag was never called.
        buildPayload.writeLong(this.value);
        buildPayload.writeByte(this.flag);
        return buildPayload;
    }
    
    public final void setValueAndFlag(final long value, final byte flag) {
        this.value = value;
        this.flag = flag;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
