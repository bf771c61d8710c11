package com.belleria.war2victory.core.net.queue;

import com.belleria.war2victory.net.ProtocolRequest;
import com.socket.tcp.client.io.PacketBuffer;

/**
 * Protocol 4002: starts the tech research given by the two values MoveRequest is built with. The
 * reply carries only the state.
 */
public final class MoveMessage extends ProtocolRequest {

    private int x;
    private int y;

    public MoveMessage() {
        protocolId = 4002;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buffer = super.buildPayload();
        buffer.writeInt(x);
        buffer.writeInt(y);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
    }
}
