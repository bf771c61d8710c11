/*
 * Sends a cancel for one research task, writing only its 64-bit id after the base payload.
 * setTaskId must be called first, or the default id 0 is sent.
 */
package com.belleria.war2victory.core.net.queue;

import com.belleria.war2victory.net.ProtocolRequest;
import com.socket.tcp.client.io.PacketBuffer;

/**
 * Protocol 4003: cancels the tech research task taskId. The reply carries only the state.
 */
public final class CancelTaskMessage extends ProtocolRequest {

    private long taskId;

    public CancelTaskMessage() {
        protocolId = 4003;
    }

    public final void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buffer = super.buildPayload();
        buffer.writeLong(taskId);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
    }
}
