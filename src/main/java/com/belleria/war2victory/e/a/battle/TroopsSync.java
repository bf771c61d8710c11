/*
 * Send-only request with protocol id 19003 that writes a PlayerStats object after the base payload
 * and ignores the response. The writes are a count, that many byte and int pairs, and then a fixed
 * run of ints, bytes and longs.
 */
package com.belleria.war2victory.e.a.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.model.PlayerStats;

public final class TroopsSync extends ProtocolRequest {
    public PlayerStats stats;

    public TroopsSync() {
        protocolId = 19003;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer o = super.buildPayload();
        // stats must be set before building. flagC is written as a long and also bounds the loop,
        // so payload and slots must each hold at least flagC elements.
        o.writeLong(stats.flagC);
        for (int i = 0; i < stats.flagC; i++) {
            o.writeByte(stats.payload[i]);
            o.writeInt(stats.slots[i]);
        }
        // The order of these writes is the wire order, so moving any one of them shifts every
        // field after it.
        o.writeInt(stats.hp);
        o.writeInt(stats.attack);
        o.writeByte(stats.mode);
        o.writeByte(stats.camp);
        o.writeLong(stats.stamp);
        o.writeInt(stats.count);
        o.writeLong(stats.gold);
        o.writeLong(stats.food);
        o.writeLong(stats.iron);
        o.writeLong(stats.oil);
        o.writeLong(stats.fame);
        o.writeLong(stats.levelA);
        o.writeLong(stats.levelB);
        o.writeLong(stats.levelC);
        o.writeLong(stats.levelD);
        return o;
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
    }
}
