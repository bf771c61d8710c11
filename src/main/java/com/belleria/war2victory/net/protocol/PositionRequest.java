/*
 * Sends protocol 18001 with two ints, x then y, after what the base buildPayload writes, and
 * decodes no reply. Both are 0 if setPosition is never called.
 */
package com.belleria.war2victory.net.protocol;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class PositionRequest extends ProtocolRequest {

    private int x;
    private int y;

    public PositionRequest() {
        protocolId = 18001;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {

    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeInt(x);
        buffer.writeInt(y);
        return buffer;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
