/*
 * Send-only request with protocol id 19006. It writes an int count, then that many longs from the
 * list given to setEntries, and ignores any response.
 */
package com.belleria.war2victory.e.a.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.List;

public final class ListRequest extends ProtocolRequest {
    private List entries;

    public ListRequest() {
        protocolId = 19006;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer o = super.buildPayload();
        // entries starts null, so setEntries must be called before building the payload.
        int size = entries.size();
        o.writeInt(size);
        for (int i = 0; i < size; i++) {
            // Each element is cast to Long, so the list may hold only Long values.
            o.writeLong(((Long) entries.get(i)).longValue());
        }
        return o;
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
    }

    public final void setEntries(List list) {
        entries = list;
    }
}
