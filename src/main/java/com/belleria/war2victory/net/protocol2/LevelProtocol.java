/*
 * Sends the level from setLevel and keeps in message8 the string that a state-1 reply carries.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1007: sends a level and reads a message string back.
 */
public final class LevelProtocol extends ProtocolRequest {

    public String message8;
    private int level;

    public LevelProtocol() {
        protocolId = 1007;
    }

    /**
     * Without this call the request carries level 0, the int default.
     */
    public final void setLevel(int value) {
        level = value;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeInt(level);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
        switch (stateCode) {
            // Other states read nothing and leave message8 as it was.
            case 1:
                message8 = message.readString("UTF-8");
                break;
        }
    }
}
