package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1002: sends no payload and reads nothing from the reply.
 */
public final class KeepAliveProtocol extends ProtocolRequest {

    public KeepAliveProtocol() {
        protocolId = 1002;
    }

    /**
     * No state, including 1, changes this object; only the round trip itself matters.
     */
    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
        switch (stateCode) {
            case 1:
                break;
        }
    }
}
