/*
 * Protocol 5042 request that appends the public value byte to the base payload; parseResponse
 * reads nothing from the response buffer in any state.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class SettingData extends ProtocolRequest
{
    public byte value;
    
    public SettingData() {
        this.protocolId = 5042;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // value is taken at build time, so set it first.
        buildPayload.writeByte(this.value);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
        final int stateCode = this.stateCode;
    }
}
