/*
 * Request 11010 sends the long set through setRequestTime and keeps it apart from the reply. A
 * state 1 reply's long goes into the separate package-private time field, so the sent value
 * survives parsing.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class TimeSync extends ProtocolRequest {
    long time;

    public TimeSync() {
        this.protocolId = 11010;
    }

    private long requestTime;

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.requestTime);
        return payload;
    }

    public final void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                this.time = buffer.readLong();
            default:
        }
    }
}
