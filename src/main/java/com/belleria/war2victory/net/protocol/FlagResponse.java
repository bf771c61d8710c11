/*
 * Protocol 18011 sends only what the base buildPayload writes. On stateCode 1 it reads a single
 * reply byte into value, and other codes read nothing.
 */
package com.belleria.war2victory.net.protocol;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class FlagResponse extends ProtocolRequest {

    @SuppressWarnings("unused")
    private byte value;

    public FlagResponse() {
        protocolId = 18011;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);
        switch (this.stateCode) {
            case 1:
                this.value = buffer.readByte();
                break;
        }
    }

}
