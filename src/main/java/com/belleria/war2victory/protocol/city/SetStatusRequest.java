/*
 * Sends protocol 2024 with userId as a long, status as a byte and level as an int, all from
 * setStatus, and reads no reply.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class SetStatusRequest extends ProtocolRequest {

    public SetStatusRequest(){
        protocolId = 2024;
    }

    private long userId;
    private byte status;
    private int level;

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.userId);
        payload.writeByte(this.status);
        payload.writeInt(this.level);
        // A constant zero byte always ends the payload, after the three values the setter
        // controls.
        payload.writeByte((byte)0);

        return payload;
    }

    @Override
    public final void parseResponse(PacketBuffer reader) {
    }

    public final void setStatus(long userId, byte status, int level){
        this.userId = userId;
        this.status = status;
        this.level = level;
    }
}
