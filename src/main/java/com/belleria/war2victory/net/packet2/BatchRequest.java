/*
 * Sends protocol 14029 with a kind, a target and a count-prefixed list of flag/value pairs, and
 * reads no reply. Callers fill the public fields, including pairs, before the payload is built.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class BatchRequest extends ProtocolRequest
{
    public int kind;
    public ArrayList pairs;
    public int target;
    
    public BatchRequest() {
        protocolId = 14029;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(kind);
        buildPayload.writeInt(target);
        // The size goes first so the receiver knows how many byte-then-int pairs follow. Every
        // element must be a BytePair, or the cast fails.
        buildPayload.writeInt(pairs.size());
        for (int i = 0; i < pairs.size(); ++i) {
            buildPayload.writeByte(((BytePair)pairs.get(i)).flag);
            buildPayload.writeInt(((BytePair)pairs.get(i)).value);
        }
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
    }
}
