/*
 * Request 11022 sends two longs, fromId then toId, which callers set directly. parseResponse reads
 * nothing, so any reply body is left unread and no field changes.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class Pair extends ProtocolRequest {
    public Pair() {
        this.protocolId = 11022;
    }

    public long fromId;

    public long toId;

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.fromId);
        payload.writeLong(this.toId);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
    }
}
