/*
 * Sends protocol 2007 with the values stored by setCityState, written as long, int, byte, byte.
 * Its parseResponse is empty, so no reply body is read.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class SetCityStateRequest extends ProtocolRequest {

    private long cityId;
    private int level;
    private byte flag;
    private byte mode;

    public SetCityStateRequest() {
        protocolId = 2007;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer payload = super.buildPayload();
        payload.writeLong(cityId);
        payload.writeInt(level);
        payload.writeByte(flag);
        payload.writeByte(mode);
        return payload;
    }

    @Override
    public final void parseResponse(PacketBuffer reader) {
    }

    /**
     * Call before buildPayload; otherwise the payload carries zero for all four values.
     */
    public final void setCityState(long cityId, int level, byte flag, byte mode){
        this.cityId = cityId;
        this.level = level;
        this.flag = flag;
        this.mode = mode;
    }
}
