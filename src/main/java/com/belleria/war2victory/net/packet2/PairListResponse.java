/*
 * Sends protocol 14041 with three ints given to set. On state code 1 it reads a stamp and a
 * counted list of IntPairC rows into pairs, which is reused across replies.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class PairListResponse extends ProtocolRequest
{
    public ArrayList pairs;
    public long stamp;
    public int total;
    private int x;
    private int y;
    private int z;
    
    public PairListResponse() {
        pairs = new ArrayList();
        protocolId = 14041;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // x, y and z are private and only assigned through set; without that call all three go out
        // as 0.
        buildPayload.writeInt(x);
        buildPayload.writeInt(y);
        buildPayload.writeInt(z);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        switch (stateCode) {
            case 1: {
                stamp = buffer.readLong();
                // The count is stored in total and bounds the loop. A count of 0 leaves pairs
                // empty.
                final int total = buffer.readInt();
                this.total = total;
                final int n = total;
                if (pairs.size() > 0) {
                    pairs.clear();
                }
                for (int i = 0; i < n; ++i) {
                    final IntPairC intPairC = new IntPairC();
                    intPairC.first = buffer.readInt();
                    intPairC.second = buffer.readInt();
                    pairs.add(intPairC);
                }
                break;
            }
        }
    }
    
    public final void set(final int x, final int y, final int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
