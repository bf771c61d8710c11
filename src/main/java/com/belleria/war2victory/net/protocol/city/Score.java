/*
 * Request 11017 sends eventId as a long. A state 1 reply returns a long that replaces eventId,
 * followed by an int bonus, which otherwise stays at 0.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class Score extends ProtocolRequest {
    public Score() {
        this.protocolId = 11017;
    }

    public long eventId;

    public int bonus;

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.eventId);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                // The long comes before the int, matching the reply layout.
                this.eventId = buffer.readLong();
                this.bonus = buffer.readInt();
            default:
        }
    }
}
