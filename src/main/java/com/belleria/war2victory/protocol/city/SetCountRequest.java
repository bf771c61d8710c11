/*
 * Sends protocol 2025 with a single int set through setCount, zero if the setter never ran;
 * parseResponse is empty, so no reply body is read.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class SetCountRequest extends ProtocolRequest {

    private int count;

    public SetCountRequest() {
        protocolId = 2025;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer payload = super.buildPayload();
        payload.writeInt(this.count);
        return payload;
    }

    @Override
    public final void parseResponse(PacketBuffer reader) {
    }

    public final void setCount(int count){
        this.count = count;
    }
}
