/*
 * Sends protocol 14024 with an int id, a long time and an int level, in that order, and reads no
 * reply.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class OfficerCommandRequest extends ProtocolRequest
{
    public int level;
    public long time;
    private int id;
    
    public OfficerCommandRequest() {
        protocolId = 14024;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(id);
        buildPayload.writeLong(time);
        buildPayload.writeInt(level);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
    }
    
    /**
     * The only way to assign id, which is private. time and level are public and can also be set
     * directly.
     */
    public final void set(final int id, final long time, final int level) {
        this.id = id;
        this.time = time;
        this.level = level;
    }
}
