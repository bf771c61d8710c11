/*
 * Sends protocol 14035 with a code, two longs and two ints, all stored by set, and reads no reply.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ThreeLongRequest extends ProtocolRequest
{
    private int code;
    private int countA;
    private int countB;
    private long timeA;
    private long timeB;
    
    public ThreeLongRequest() {
        protocolId = 14035;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // The wire order is code, timeA, timeB, countA, countB. This matches set's parameter order
        // but not the field declaration order, and the receiver must read the fields in the same
        // sequence.
        buildPayload.writeInt(code);
        buildPayload.writeLong(timeA);
        buildPayload.writeLong(timeB);
        buildPayload.writeInt(countA);
        buildPayload.writeInt(countB);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
    }
    
    public final void set(final int code, final long timeA, final long timeB, final int countA, final int countB) {
        this.code = code;
        this.timeA = timeA;
        this.timeB = timeB;
        this.countA = countA;
        this.countB = countB;
    }
}
