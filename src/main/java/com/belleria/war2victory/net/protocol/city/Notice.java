/*
 * Request 11003 sends a single flag byte. State 1 answers with an int code and state 2 with a
 * UTF-8 text, and each reply fills only its own field.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class Notice extends ProtocolRequest {
    public byte flag;

    public int code;
    public String text;

    public Notice() {
        this.protocolId = 11003;
        // text starts empty, so after a state 1 reply it reads as an empty string instead of null.
        this.text = "";

    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeByte(this.flag);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                this.code = buffer.readInt();
                break;

            case 2:
                this.text = buffer.readString("UTF-8");
                break;
        }
    }
}
