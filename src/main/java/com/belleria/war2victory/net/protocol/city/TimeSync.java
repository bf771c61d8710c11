package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Sends requestTime. The state 1 reply goes to time, which is package-private.
 */
public final class TimeSync extends ProtocolRequest {
    long time;

    public TimeSync() {
        this.protocolId = 11010;
    }

    private long requestTime;

    @Override
    public final com.engine.network.io.packet.PacketBuffer buildPayload() {
        com.engine.network.io.packet.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.requestTime);
        return payload;
    }

    public final void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    @Override
    public final void parseResponse(com.engine.network.io.packet.PacketBuffer buffer) {
        // Only state 1 carries a value. Other codes leave time at 0.
        switch (this.stateCode) {
            case 1:
                this.time = buffer.readLong();
            default:
        }
    }
}
