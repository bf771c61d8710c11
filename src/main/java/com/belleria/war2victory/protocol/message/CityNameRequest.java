/*
 * Outgoing request with protocol id 8003. Its body is cityId, flag and newName, written in that
 * order from public fields the caller sets directly; the reply body is ignored.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class CityNameRequest extends ProtocolRequest {
    public int cityId;
    public int flag;
    public String newName;

    public CityNameRequest() {
        this.protocolId = 8003;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeInt(this.cityId);
        buffer.writeInt(this.flag);
        buffer.writeString(this.newName);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
    }
}
