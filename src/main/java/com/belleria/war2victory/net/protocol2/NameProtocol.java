/*
 * Sends the name from setRequestName and keeps in playerName the string that a state-1 reply
 * returns.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1006: sends a name string and reads a string back.
 */
public final class NameProtocol extends ProtocolRequest {
    public String playerName;
    private String requestName;

    public NameProtocol() {
        protocolId = 1006;
    }

    /**
     * Call this before buildPayload; the name is the only field after the base payload.
     */
    public final void setRequestName(String value) {
        requestName = value;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeString(requestName);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
        switch (stateCode) {
            // Other states read nothing, so playerName keeps its earlier value.
            case 1:
                playerName = message.readString("UTF-8");
                break;
        }
    }
}
