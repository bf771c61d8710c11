/*
 * Sends protocol 14036 with a code, a long time and two ints, all stored by set, and reads no
 * reply.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TimedIdRequest extends ProtocolRequest
{
    private int code;
    private int countA;
    private int countB;
    private long time;
    
    public TimedIdRequest() {
        protocolId = 14036;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // The long sits between the int code and the two counts, so the payload is int, long, int,
        // int. Changing this order would break how the receiver reads it.
        buildPayload.writeInt(code);
        buildPayload.writeLong(time);
        buildPayload.writeInt(countA);
        buildPayload.writeInt(countB);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
    }
    
    public final void set(final int code, final long time, final int countA, final int countB) {
        this.code = code;
        this.time = time;
        this.countA = countA;
        this.countB = countB;
    }
}
