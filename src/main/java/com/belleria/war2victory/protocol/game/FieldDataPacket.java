/*
 * Request with protocol id 24004 that sends selected and the int 10. A response with state code 1
 * fills total, pageSize and a list of UnionInfo records, each built from the buffer by its
 * constructor. The index field is client-side state only: its accessors set it, clear it to -1 and
 * read it, and it is never written to the wire.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.model.UnionInfo;

import java.util.ArrayList;

public final class FieldDataPacket extends ProtocolRequest {

    public FieldDataPacket() {
        this.protocolId = 24004;
    }


    public int total;

    public int pageSize;

    public int count;

    public int selected;

    /**
     * -1 means no index is set, and clearIndex restores this value.
     */
    private int index = -1;

    public ArrayList list;

    public final void setIndex(int idx) {
        this.index = idx;
    }

    public final void clearIndex() {
        this.index = -1;
    }

    public final int getIndex() {
        return this.index;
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
        // Only state 1 has a body to decode; for other codes the buffer is not read and earlier
        // values remain.
        switch (stateCode) {
            case 1:
                this.total = buf.readInt();
                this.pageSize = buf.readInt();
                this.count = buf.readInt();
                // The list is created without a capacity, so a negative count leaves it empty
                // instead of throwing.
                this.list = new ArrayList();
                for (int i = 0; i < this.count; i++) {
                    UnionInfo info = new UnionInfo(buf);
                    this.list.add(info);
                }
                return;
            default:
                return;
        }
    }
}
