/*
 * Request 11014 writes mailId, which the caller sets directly. A state 1 reply reads a UTF-8
 * title, then a long that replaces mailId, then an int amount.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class Mail extends ProtocolRequest {
    public long mailId;

    public String title;
    public int amount;

    public Mail() {
        this.protocolId = 11014;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.mailId);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                // The string comes first on the wire, so reading the long first would misalign
                // every later value.
                this.title = buffer.readString("UTF-8");
                this.mailId = buffer.readLong();
                this.amount = buffer.readInt();
            default:
        }
    }
}
