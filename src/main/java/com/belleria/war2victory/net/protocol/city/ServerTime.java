/*
 * Request 11012 sends the long set through setServerTime. A state 1 reply overwrites the same
 * field with the server's long, so the field holds the sent value before the reply and the
 * returned value after it.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class ServerTime extends ProtocolRequest {
    public ServerTime() {
        this.protocolId = 11012;
    }

    long serverTime;

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.serverTime);
        return payload;
    }

    public final void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                this.serverTime = buffer.readLong();
            default:
        }
    }
}
