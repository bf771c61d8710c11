/*
 * Sends protocol 14027 with total as a long. On state code 1 it reads a count-prefixed list of
 * RewardInfo records into items, which is cleared and refilled in place.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.RewardInfo;

import java.util.ArrayList;

public final class SummaryResponse extends ProtocolRequest
{
    public ArrayList items;
    public long total;
    
    public SummaryResponse() {
        items = new ArrayList();
        protocolId = 14027;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // total is only sent; the reply never updates it.
        buildPayload.writeLong(total);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        switch (stateCode) {
            case 1: {
                // A count of 0 leaves items empty after the clear.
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
