/*
 * Sends protocol 14020 with a kind and five long times, all given to set. On state code 1 it reads
 * a UTF-8 label back.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class StatusReport extends ProtocolRequest
{
    public String label;
    public long timeA;
    public long timeB;
    public long timeC;
    public long timeD;
    public long timeE;
    /**
     * kind is private, so set is the only way to give it a value. The five times are public and
     * can also be assigned directly.
     */
    private int kind;
    
    public StatusReport() {
        protocolId = 14020;
    }
    
    /**
     * The kind, then the five times in order A to E, go out after the base payload.
     */
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(kind);
        buildPayload.writeLong(timeA);
        buildPayload.writeLong(timeB);
        buildPayload.writeLong(timeC);
        buildPayload.writeLong(timeD);
        buildPayload.writeLong(timeE);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        // Any other state code leaves label as it was, which is null before the first successful
        // reply.
        if (stateCode == 1) {
            label = buffer.readString("UTF-8");
        }
    }
    
    public final void set(final int kind, final long timeA, final long timeB, final long timeC, final long timeD, final long timeE) {
        this.kind = kind;
        this.timeA = timeA;
        this.timeB = timeB;
        this.timeC = timeC;
        this.timeD = timeD;
        this.timeE = timeE;
    }
}
