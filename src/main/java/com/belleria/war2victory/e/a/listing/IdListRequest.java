/*
 * Request with protocol id 25004 that sends an int array as a length prefix plus each element. On
 * state code 1 it reads back one UTF-8 name, and any other code leaves name unchanged.
 */
package com.belleria.war2victory.e.a.listing;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class IdListRequest extends ProtocolRequest {
    public String name;
    private int[] ids;

    public IdListRequest() {
        protocolId = 25004;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer o = super.buildPayload();
        // ids starts null, so setIds must be called before building. An empty array sends only a
        // zero length.
        o.writeInt(ids.length);
        for (int i = 0; i < ids.length; i++) {
            o.writeInt(ids[i]);
        }
        return o;
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
        if (stateCode != 1) {
            return;
        }
        name = input.readString("UTF-8");
    }

    public final void setIds(int[] idList) {
        ids = idList;
    }
}
