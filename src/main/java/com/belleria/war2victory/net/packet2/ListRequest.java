/*
 * Sends protocol 14026 with x then y. On state code 1 it reads a count-prefixed list of RewardInfo
 * records into items, which is cleared and refilled in place.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.RewardInfo;

import java.util.ArrayList;

public final class ListRequest extends ProtocolRequest
{
    public ArrayList items;
    private int x;
    private int y;
    
    public ListRequest() {
        items = new ArrayList();
        protocolId = 14026;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(x);
        buildPayload.writeInt(y);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        switch (stateCode) {
            case 1: {
                // Each RewardInfo consumes its own bytes from the buffer, so the records must be
                // read one after another. A count of 0 leaves items empty.
                final int n = buffer.readInt();
                items.clear();
                for (int i = 0; i < n; ++i) {
                    items.add(new RewardInfo(buffer));
                }
                break;
            }
        }
    }
}
