/*
 * Protocol 5026 exchange that sends one flag byte after the base payload and, when stateCode is 1,
 * stores the single byte the server returns in value.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ByteRequest extends ProtocolRequest
{
    private byte flag;
    public byte value;
    
    public ByteRequest() {
        super();
        this.protocolId = 5026;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeByte(this.flag);
        return buildPayload;
    }
    
    /**
     * Call this before buildPayload; otherwise the flag goes out as 0, the field default.
     */
    public final void setFlag(final byte flag) {
        this.flag = flag;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
        switch (this.stateCode) {
            case 1: {
                this.value = b.readByte();
                break;
            }
        }
    }
}
