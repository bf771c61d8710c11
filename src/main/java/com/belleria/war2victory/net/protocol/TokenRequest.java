/*
 * Sends protocol 18002 with one long from setValue, written after what the base buildPayload
 * produces. No reply is decoded, and the value is 0 if setValue never runs.
 */
package com.belleria.war2victory.net.protocol;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TokenRequest extends ProtocolRequest {

    private long value;

    public TokenRequest() {
        protocolId = 18002;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {

    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeLong(value);
        return buffer;
    }

    public final void setValue(long value) {
        this.value = value;
    }
}
