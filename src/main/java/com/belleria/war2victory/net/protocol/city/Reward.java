/*
 * Request 11013 sends the caller-set reward long. On a state 1 reply it overwrites that same field
 * with the long the server returns; other states leave it unchanged.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class Reward extends ProtocolRequest {
    public long reward;

    public Reward() {
        this.protocolId = 11013;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.reward);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                this.reward = buffer.readLong();
            default:
        }
    }
}
