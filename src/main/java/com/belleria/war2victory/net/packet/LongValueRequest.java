/*
 * Builds the protocol 5048 request as the superclass payload followed by the long set with
 * setValue, which starts at 0. parseResponse has an empty body, so any reply content is not
 * decoded.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/** 请求协议5048的数据包, 向后端发送一个长整型数值. */
public final class LongValueRequest extends ProtocolRequest {

    public LongValueRequest() {
        protocolId = 5048;
    }

    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer data = super.buildPayload();
        data.writeLong(value);
        return data;
    }
    
    /** 数值. */
    private long value;

    /**
     * 设置要发送的数值.
     *
     * @param v
     *            数值
     */
    public final void setValue(final long v) {
        this.value = v;
    }

    @Override
    public final void parseResponse(final PacketBuffer buffer) {}

}
