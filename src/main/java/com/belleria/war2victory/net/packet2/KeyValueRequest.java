/*
 * Sends protocol 14023 with an int key followed by a long value, and reads no reply. set fills
 * both fields; key is private, so set is the only way to assign it.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class KeyValueRequest extends ProtocolRequest
{
    public long value;
    private int key;
    
    public KeyValueRequest() {
        protocolId = 14023;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(key);
        buildPayload.writeLong(value);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
    }
    
    public final void set(final int key, final long value) {
        this.key = key;
        this.value = value;
    }
}
