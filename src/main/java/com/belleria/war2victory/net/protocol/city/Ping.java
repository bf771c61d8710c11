/*
 * Request 11011 sends one long stamp set through setStamp. The reply body is not read, so the
 * object keeps no result, only the stamp it was given.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class Ping extends ProtocolRequest {
    public Ping() {
        this.protocolId = 11011;
    }

    private long stamp;

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.stamp);
        return payload;
    }

    public final void setStamp(long stamp) {
        this.stamp = stamp;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
    }
}
