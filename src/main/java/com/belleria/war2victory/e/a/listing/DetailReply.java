/*
 * Request with protocol id 25002 that sends a page index and page size from setPaging. On state
 * code 1 it reads a fixed header, then count SubEntry rows into entries. entries is made once in
 * the constructor and cleared on each successful parse, so a caller holding the list sees it
 * refilled rather than replaced. Other state codes leave all fields as they were.
 */
package com.belleria.war2victory.e.a.listing;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class DetailReply extends ProtocolRequest {
    public byte status;
    public int itemId;
    public int quantity;
    public int price;
    public byte currency;
    public String title;
    public String description;
    public byte flag;
    public long expireTime;
    public int count;
    private int pageIndex;
    private int pageSize;
    public ArrayList entries;

    public DetailReply() {
        protocolId = 25002;
        // The list is created here so that parseResponse can call size() and clear() on it without
        // a null check.
        entries = new ArrayList();
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer o = super.buildPayload();
        // Both values are 0 unless setPaging was called before building.
        o.writeInt(pageIndex);
        o.writeInt(pageSize);
        return o;
    }

    public final void setPaging(int index, int size) {
        pageIndex = index;
        pageSize = size;
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
        if (stateCode != 1) {
            return;
        }
        status = input.readByte();
        itemId = input.readInt();
        quantity = input.readInt();
        price = input.readInt();
        currency = input.readByte();
        title = input.readString("UTF-8");
        description = input.readString("UTF-8");
        flag = input.readByte();
        expireTime = input.readLong();
        count = input.readInt();
        // Clearing first keeps rows from an earlier response from mixing with the new ones.
        if (entries.size() > 0) {
            entries.clear();
        }
        // A count of 0 or below reads no rows, so entries is left empty.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                SubEntry sub = new SubEntry();
                // Each row reads id, title, status, detail, amount, cost and flag, in that order.
                sub.id = input.readLong();
                sub.title = input.readString("UTF-8");
                sub.status = input.readByte();
                sub.detail = input.readString("UTF-8");
                sub.amount = input.readInt();
                sub.cost = input.readInt();
                sub.flag = input.readByte();
                entries.add(sub);
            }
        }
    }
}
