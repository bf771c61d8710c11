/*
 * Sends the text set through setContent and stores in message9 the string that a state-1 reply
 * carries.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1013: sends a string and reads a string back.
 */
public final class ChatProtocol extends ProtocolRequest {
    public String message9;
    private String content;

    public ChatProtocol() {
        protocolId = 1013;
    }

    /**
     * Call this before buildPayload; the value is written as the only field after the base
     * payload.
     */
    public final void setContent(String value) {
        content = value;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeString(content);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
        switch (stateCode) {
            // Other states read nothing, so message9 keeps its earlier value.
            case 1:
                message9 = message.readString("UTF-8");
                break;
        }
    }
}
