/*
 * Sends an int code and then a long key, the reverse of setKeyCode's argument order. The reply is
 * accepted with any state code and nothing is read from it.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class KeyCodeRequest extends ProtocolRequest {
    private long key;
    private int code;

    public KeyCodeRequest() {
        protocolId = 11043;
    }

    @Override
    public final PacketBuffer buildPayload() {
        // The code goes on the wire first. Swapping these two writes would shift the key into the
        // code's place for the receiver.
        final PacketBuffer packet = super.buildPayload();
        packet.writeInt(this.code);
        packet.writeLong(this.key);
        return packet;
    }

    @Override
    public final void parseResponse(PacketBuffer packet) {
        switch (stateCode) {
        case 1:
            break;
        default:
            break;
        }
    }

    public final void setKeyCode(long key, int code) {
        this.key = key;
        this.code = code;
    }

}
