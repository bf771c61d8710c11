/*
 * Request with protocol id 24008 that sends selected and the int 10. A state-1 response reads page
 * index, page size and total, then total Unit records through Unit.readFull. The private index is
 * local state managed by setIndex, clearIndex and getIndex, and it never affects the payload.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.Unit;

import java.util.ArrayList;

public final class UnitDataPacket extends ProtocolRequest {

    public UnitDataPacket() {
        this.protocolId = 24008;
    }


    public int total;

    public int pageSize;

    public int pageIndex;

    public int selected;

    public ArrayList list;

    private int index = -1;

    public final void setIndex(int value) {
        this.index = value;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buf = super.buildPayload();
        buf.writeInt(this.selected);
        buf.writeInt(10);
        return buf;
    }

    @Override
    public final void parseResponse(PacketBuffer buf) {
        if (stateCode == 1) {
            this.pageIndex = buf.readInt();
            this.pageSize = buf.readInt();
            this.total = buf.readInt();
            // Here total, rather than a separate count, sets both the capacity and the loop
            // length. A negative total throws IllegalArgumentException from the ArrayList
            // constructor.
            this.list = new ArrayList(this.total);
            for (int i = 0; i < this.total; i++) {
                Unit info = new Unit();
                info.readFull(buf);
                this.list.add(info);
            }
        }
    }

    public final void clearIndex() {
        this.index = -1;
    }

    public final int getIndex() {
        return this.index;
    }
}
