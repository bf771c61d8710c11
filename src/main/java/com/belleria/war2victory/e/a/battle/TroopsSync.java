package com.belleria.war2victory.e.a.battle;

import com.base.net.codec.io.Packet;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.model.PlayerStats;

/**
 * Protocol 19003: pushes PlayerStats to the server; the reply body is ignored.
 */
public final class TroopsSync extends ProtocolRequest {
    public PlayerStats stats;

    public TroopsSync() {
        protocolId = 19003;
    }

    @Override
    public final Packet buildPayload() {
        Packet o = super.buildPayload();
        // stats must be set, and payload and slots each need at least flagC elements; the two are
        // interleaved per index.
        o.write(stats.flagC);
        for (int i = 0; i < stats.flagC; i++) {
            o.write(stats.payload[i]);
            o.write(stats.slots[i]);
        }
        // The remaining fields go out in this fixed order.
        o.write(stats.hp);
        o.write(stats.attack);
        o.write(stats.mode);
        o.write(stats.camp);
        o.write(stats.stamp);
        o.write(stats.count);
        o.write(stats.gold);
        o.write(stats.food);
        o.write(stats.iron);
        o.write(stats.oil);
        o.write(stats.fame);
        o.write(stats.levelA);
        o.write(stats.levelB);
        o.write(stats.levelC);
        o.write(stats.levelD);
        return o;
    }

    @Override
    public final void parseResponse(Packet input) {
    }
}
