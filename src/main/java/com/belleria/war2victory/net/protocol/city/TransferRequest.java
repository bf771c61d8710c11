/*
 * Request 11023 sends ownerId then targetId as two longs, both set directly by callers. The reply
 * body is not parsed, so no field changes after sending.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class TransferRequest extends ProtocolRequest {
    public TransferRequest() {
        this.protocolId = 11023;
    }

    public long ownerId;

    public long targetId;

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.ownerId);
        payload.writeLong(this.targetId);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
    }
}
