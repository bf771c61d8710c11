/*
 * Request 11018 sends a session id and then a one-byte session type, both set together through
 * setSession. A reply with state 1 or state 2 carries a UTF-8 title and then a long data id, read
 * into the public fields in that order.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class Challenge extends ProtocolRequest {
    public Challenge() {
        // Until setSession is called, the request sends a session type of 0 after the session id.
        this.sessionType = 0;
        this.protocolId = 11018;
    }

    public long dataId;
    public String title;
    private long sessionId;
    private byte sessionType;

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.sessionId);
        payload.writeByte(this.sessionType);
        return payload;
    }

    public final void setSession(long sessionId, byte sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
            case 2:
                this.title = buffer.readString("UTF-8");
                this.dataId = buffer.readLong();
            default:
        }
    }
}
