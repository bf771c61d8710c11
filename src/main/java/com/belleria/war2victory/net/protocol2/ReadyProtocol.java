/*
 * Sends roomId then seatIndex as two ints, and reads nothing from the reply in any state.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1012: sends two ints; the reply is not read.
 */
public final class ReadyProtocol extends ProtocolRequest {
    /**
     * Callers set both public fields directly before sending; any field left unset goes out as 0.
     */
    public int roomId;
    public int seatIndex;

    public ReadyProtocol() {
        protocolId = 1012;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeInt(roomId);
        payload.writeInt(seatIndex);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
        switch (stateCode) {
            case 1:
                break;
        }
    }
}
