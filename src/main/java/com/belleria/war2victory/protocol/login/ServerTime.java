/*
 * Handles request 1, reading two longs on a state 1 reply into serverTime and then serverTick;
 * other states leave both fields unchanged.
 */
package com.belleria.war2victory.protocol.login;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ServerTime extends ProtocolRequest {

    public long serverTime;
    public long serverTick;

    public ServerTime() {
        protocolId = 1;
    }
    
    @Override
    public final void parseResponse(PacketBuffer in) {
        new StringBuilder("doProtocol -------------------------------- ").append(protocolId);

        switch (stateCode) {
            case 1: {
                serverTime = in.readLong();
                serverTick = in.readLong();
            }
            break;
        }

    }    

}
