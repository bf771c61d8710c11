/*
 * Request 11016 sends one cancel id as a long. A state 1 reply sends a long back into the same
 * field, so after parsing, cancelId holds the server's value rather than the one that was sent.
 * Other states read nothing.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class Cancel extends ProtocolRequest {
    long cancelId;

    public Cancel() {
        this.protocolId = 11016;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.cancelId);
        return payload;
    }

    public final void setCancelId(long cancelId) {
        this.cancelId = cancelId;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                this.cancelId = buffer.readLong();
            default:
        }
    }
}
