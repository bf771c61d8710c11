package com.belleria.war2victory.data.net.tech;

import com.belleria.war2victory.net.ProtocolRequest;
import com.socket.tcp.client.io.PacketBuffer;

/**
 * Protocol 4005: uses item itemId to speed up the tech research task queueId. The reply gives the
 * task's remaining time afterwards (-1 or below once the task is done).
 */
public final class SpeedUpRequest extends ProtocolRequest {

    private int itemId;
    private long queueId;
    public long remainingTime;

    public SpeedUpRequest() {
        protocolId = 4005;
    }

    public final void setItem(int itemId, long queueId) {
        this.itemId = itemId;
        this.queueId = queueId;
    }

    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buffer = super.buildPayload();
        buffer.writeInt(itemId);
        buffer.writeLong(queueId);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        switch (stateCode) {
            case 1:
                remainingTime = buffer.readLong();
                break;
            default:
                break;
        }
    }
}
