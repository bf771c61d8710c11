package com.belleria.war2victory.core.net.tech;

import com.belleria.war2victory.net.ProtocolRequest;
import com.socket.tcp.client.io.PacketBuffer;

/**
 * Protocol 4008: finishes the tech research task queueId at once. The reply carries only the
 * state.
 */
public final class FinishTechRequest extends ProtocolRequest {

    public long queueId;

    public FinishTechRequest() {
        protocolId = 4008;
    }

    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buffer = super.buildPayload();
        buffer.writeLong(queueId);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
    }
}
