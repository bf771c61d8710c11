/*
 * Request 11021 sends one request id set through setRequestId. Unlike most requests here, only a
 * state 2 reply carries data: two ints read into kind and value. Every other state leaves both
 * fields at their previous values.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class Status extends ProtocolRequest {
    public int kind;
    public int value;

    public Status() {
        this.protocolId = 11021;
    }

    private long requestId;

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.requestId);
        return payload;
    }

    public final void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 2:
                this.kind = buffer.readInt();
                this.value = buffer.readInt();
            default:
        }
    }
}
