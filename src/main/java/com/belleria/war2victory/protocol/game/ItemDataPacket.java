/*
 * Request with protocol id 24007 that sends selected and the int 10. A response with state code 1
 * carries flag, pageSize, status and count ints, followed by count ItemInfo records that
 * ItemInfo.readFrom decodes.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ItemDataPacket extends ProtocolRequest {

    public ItemDataPacket() {
        this.protocolId = 24007;
    }


    public int selected;

    public int index = -1;
    public int count;

    public int pageSize;

    public int flag;

    public int status;

    public ArrayList list;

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
                // The wire header order is flag, pageSize, status, count, which differs from the
                // order the fields are declared in, so keep these reads as they are.
                this.flag = buf.readInt();
                this.pageSize = buf.readInt();
                this.status = buf.readInt();
                this.count = buf.readInt();
                // The capacity comes from count, so a negative count throws
                // IllegalArgumentException before any item is read.
                this.list = new ArrayList(this.count);
                for (int i = 0; i < this.count; i++) {
                    ItemInfo info = new ItemInfo();
                    info.readFrom(buf);
                    this.list.add(info);
                }
                return;
            default:
                return;
        }
    }
}
