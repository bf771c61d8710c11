/*
 * Sends the target level from setTargetLevel and stores in level the int that a state-1 reply
 * returns.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1016: sends a target level and reads an int back.
 */
public final class UpgradeProtocol extends ProtocolRequest {

    public int level;
    private int targetLevel;

    public UpgradeProtocol() {
        protocolId = 1016;
    }

    /**
     * Without this call the request carries 0.
     */
    public final void setTargetLevel(int value) {
        targetLevel = value;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeInt(targetLevel);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
        switch (stateCode) {
            // Other states leave level unchanged, so it may still hold the result of an earlier
            // reply.
            case 1:
                level = message.readInt();
                break;
        }
    }
}
