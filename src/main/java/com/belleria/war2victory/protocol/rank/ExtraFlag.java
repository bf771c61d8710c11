/*
 * Handles request 10004, storing the single byte of a state 1 reply in the package-private flag
 * field; other states leave it unchanged.
 */
package com.belleria.war2victory.protocol.rank;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ExtraFlag extends ProtocolRequest {

    byte flag;

    public ExtraFlag() {
        protocolId = 10004;
    }

    @Override
    public final void parseResponse(PacketBuffer in) {
        switch (stateCode) {
            case 1:
                flag = in.readByte();
                break;
        }

    }

}
