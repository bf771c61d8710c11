/*
 * Request with protocol id 24001. Its payload is the selected value and then the int 10. When the
 * response's state code is 1, it reads a timestamp, a version, a page index and a counted list of
 * ItemInfo2 entries. The reads in parseResponse must stay in wire order.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class CityDataPacket extends ProtocolRequest {

    public CityDataPacket() {
        this.protocolId = 24001;
    }


    public int pageIndex;

    public int version;

    public int count;

    public long timestamp;

    public int selected;

    public int index = -1;

    public ArrayList items;

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buf = super.buildPayload();
        buf.writeInt(this.selected);
        buf.writeInt(10);
        return buf;
    }

    @Override
    public final void parseResponse(PacketBuffer buf) {
        // Any other state code leaves every field untouched, so items stays null until a
        // successful response arrives.
        if (stateCode == 1) {
            this.timestamp = buf.readLong();
            this.version = buf.readInt();
            this.pageIndex = buf.readInt();
            this.count = buf.readInt();
            // The capacity comes from count, so a negative count makes the ArrayList constructor
            // throw IllegalArgumentException, while zero gives an empty list.
            this.items = new ArrayList(this.count);
            for (int i = 0; i < this.count; i++) {
                ItemInfo2 info = new ItemInfo2();
                info.readFrom(buf);
                this.items.add(info);
            }
        }
    }
}
