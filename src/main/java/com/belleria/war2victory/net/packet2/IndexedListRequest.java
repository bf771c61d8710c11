/*
 * Sends protocol 14037 with x, y and a list of int pairs, and reads no reply. The count written
 * and looped over is the public count field, not pairs.size().
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class IndexedListRequest extends ProtocolRequest
{
    public int count;
    public ArrayList pairs;
    public int x;
    public int y;
    
    public IndexedListRequest() {
        protocolId = 14037;
        pairs = new ArrayList();
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(x);
        buildPayload.writeInt(y);
        // count must not exceed pairs.size(), or get fails. If count is smaller, the trailing
        // pairs are not sent: for example, count 2 with three pairs sends only the first two.
        final int count = this.count;
        buildPayload.writeInt(count);
        for (int i = 0; i < count; ++i) {
            final IntPair intPair = (IntPair)pairs.get(i);
            buildPayload.writeInt(intPair.first);
            buildPayload.writeInt(intPair.second);
        }
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
    }
}
