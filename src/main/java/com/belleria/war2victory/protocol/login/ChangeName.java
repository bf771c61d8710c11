/*
 * Handles request 1003, storing the UTF-8 nickname the server returns on state 1 in the public
 * nickname field; other states leave it unchanged.
 */
package com.belleria.war2victory.protocol.login;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ChangeName extends ProtocolRequest {

    public String nickname;

    public ChangeName() {
        protocolId = 1003;
    }
    
    @Override
    public final void parseResponse(PacketBuffer in) {
        new StringBuilder("doProtocol -------------------------------- ").append(protocolId);

        switch (stateCode) {
            case 1: {
                nickname = in.readString("UTF-8");
            }
            break;
        }

    }    

}
