/*
 * Request with protocol id 25001 that adds nothing to the base payload. On state code 1 it reads a
 * kind byte and a byte count, then that many ItemEntry rows into the items list made in the
 * constructor. Other state codes leave items and both bytes as they were.
 */
package com.belleria.war2victory.e.a.listing;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ItemListReply extends ProtocolRequest {
    public byte kind;
    public byte total;
    public ArrayList items;

    public ItemListReply() {
        protocolId = 25001;
        items = new ArrayList();
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
        if (stateCode != 1) {
            return;
        }
        kind = input.readByte();
        total = input.readByte();
        // Clearing first keeps items limited to this response's rows, and the same list object is
        // reused.
        if (items.size() > 0) {
            items.clear();
        }
        // total is a signed byte, so 0 or a negative value reads no rows and leaves items empty.
        if (total > 0) {
            for (int i = 0; i < total; i++) {
                ItemEntry entry = new ItemEntry();
                entry.valid = false;
                // Each row reads rank, score, power, cost, tier, stars, expireTime and label, in
                // that order.
                entry.rank = input.readByte();
                entry.score = input.readInt();
                entry.power = input.readInt();
                entry.cost = input.readInt();
                entry.tier = input.readByte();
                entry.stars = input.readByte();
                entry.expireTime = input.readLong();
                entry.label = input.readString("UTF-8");
                items.add(entry);
            }
        }
    }
}
