/*
 * Decodes a protocol 5016 response, only when stateCode is 1: an int count followed by that many
 * ItemEntry records, stored in a new list.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ItemListData extends ProtocolRequest
{
    public int count;
    public ArrayList items;
    
    public ItemListData() {
        this.protocolId = 5016;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
        switch (this.stateCode) {
            case 1: {
                // A count of 0 or less gives an empty list.
                this.count = b.readInt();
                this.items = new ArrayList();
                for (int i = 0; i < this.count; ++i) {
                    // Each record is read as name, level, time, id, amount, type and extra;
                    // changing this order misaligns every record that follows.
                    final ItemEntry e = new ItemEntry();
                    e.name = b.readString("UTF-8");
                    e.level = b.readInt();
                    e.time = b.readLong();
                    e.id = b.readInt();
                    e.amount = b.readLong();
                    e.type = b.readByte();
                    e.extra = b.readLong();
                    this.items.add(e);
                }
                break;
            }
        }
    }
}
