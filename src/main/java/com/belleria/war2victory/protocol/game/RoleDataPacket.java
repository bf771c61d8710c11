/*
 * Request with protocol id 24006. setSelectedAndMode fills the two values its payload sends: int
 * selected, the int 10, then byte mode. A state-1 response overwrites level, id and count and
 * reads count UnitStat records into list.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class RoleDataPacket extends ProtocolRequest {

    public RoleDataPacket() {
        this.protocolId = 24006;
    }


    /**
     * level starts at 1 and keeps that value until a successful response replaces it.
     */
    public int level = 1;

    public byte mode = 0;

    public int id;

    public int count;

    public int selected;

    public int index = -1;

    /** 响应数据列表 */
    public ArrayList list;

    public final void setSelectedAndMode(int type, byte idx) {
        this.selected = type;
        this.mode = idx;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buf = super.buildPayload();
        buf.writeInt(this.selected);
        buf.writeInt(10);
        buf.writeByte(this.mode);
        return buf;
    }

    @Override
    public final void parseResponse(PacketBuffer buf) {
        if (stateCode == 1) {
            level = buf.readInt();
            this.id = buf.readInt();
            this.count = buf.readInt();
            // The capacity is count, so a negative count throws IllegalArgumentException before
            // any UnitStat is read.
            this.list = new ArrayList(this.count);
            for (int i = 0; i < this.count; i++) {
                UnitStat info = new UnitStat();
                info.readFrom(buf);
                this.list.add(info);
            }
        }
    }
}
