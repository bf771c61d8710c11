/*
 * Request with protocol id 24005 that sends selected and the int 10. On state code 1 it decodes
 * total, pageSize and count, followed by count Unit records. Each Unit is decoded inline here
 * rather than through Unit.readFull, so this loop alone defines the record layout for this
 * response.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.Unit;

import java.util.ArrayList;

public final class GridDataPacket extends ProtocolRequest {

    public GridDataPacket() {
        this.protocolId = 24005;
    }


    public int total;

    public int pageSize;

    public int count;

    public int selected;

    public ArrayList list;

    public int index = -1;

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buf = super.buildPayload();
        buf.writeInt(this.selected);
        buf.writeInt(10);
        return buf;
    }

    @Override
    public final void parseResponse(PacketBuffer buf) {
        switch (stateCode) {
            case 1:
                this.total = buf.readInt();
                this.pageSize = buf.readInt();
                this.count = buf.readInt();
                // The capacity is count, so a negative count throws IllegalArgumentException
                // before any record is read.
                this.list = new ArrayList(this.count);
                for (int i = 0; i < this.count; i++) {
                    Unit info = new Unit();
                    // Record layout is four ints (sid, value, extra, count), two UTF-8 strings
                    // (title, text2), then three ints (level, price, rarity). Changing any read
                    // shifts every later field and every later record.
                    info.sid = buf.readInt();
                    info.value = buf.readInt();
                    info.extra = buf.readInt();
                    info.count = buf.readInt();
                    info.title = buf.readString("UTF-8");
                    info.text2 = buf.readString("UTF-8");
                    info.level = buf.readInt();
                    info.price = buf.readInt();
                    info.rarity = buf.readInt();
                    this.list.add(info);
                }
                return;
            default:
                return;
        }
    }
}
