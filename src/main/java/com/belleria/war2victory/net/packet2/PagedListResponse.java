/*
 * Sends protocol 14028 with a long token and reads a reply whose shape depends on the state code.
 * Code 0 carries just a stamp; code 1 carries a stamp, a count-prefixed RewardInfo list and two
 * page ints.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.RewardInfo;

import java.util.ArrayList;

public final class PagedListResponse extends ProtocolRequest
{
    public long stamp;
    public ArrayList items;
    public int pageA;
    public int pageB;
    public long token;
    
    public PagedListResponse() {
        items = new ArrayList();
        protocolId = 14028;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeLong(token);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        switch (stateCode) {
            // On state code 0 only stamp changes; items and both page numbers keep their previous
            // values.
            case 0: {
                stamp = buffer.readLong();
                break;
            }
            case 1: {
                stamp = buffer.readLong();
                final int n = buffer.readInt();
                items.clear();
                for (int i = 0; i < n; ++i) {
                    items.add(new RewardInfo(buffer));
                }
                // The page ints follow the list, so they can only be read after every RewardInfo
                // has consumed its bytes.
                pageA = buffer.readInt();
                pageB = buffer.readInt();
                break;
            }
        }
    }
}
