/*
 * Sends protocol 18012 with one long from setValue, appended after what the base buildPayload
 * writes. parseResponse reads nothing, and the value is 0 until set.
 */
package com.belleria.war2victory.net.protocol;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ValueRequest extends ProtocolRequest {

    private long value;

    public ValueRequest() {
        protocolId = 18012;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {

    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeLong(this.value);
        return buffer;
    }

    public final void setValue(long value) {
        this.value = value;
    }
}
