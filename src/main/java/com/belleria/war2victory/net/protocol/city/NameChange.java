/*
 * Request 11015 sends userId, which the caller sets. A state 1 reply returns a long that replaces
 * userId and then the UTF-8 nickname.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class NameChange extends ProtocolRequest {
    public long userId;

    public String nickname;

    public NameChange() {
        this.protocolId = 11015;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.userId);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                // Other states read nothing, so nickname stays null unless a state 1 reply
                // arrives.
                this.userId = buffer.readLong();
                this.nickname = buffer.readString("UTF-8");
            default:
        }
    }
}
