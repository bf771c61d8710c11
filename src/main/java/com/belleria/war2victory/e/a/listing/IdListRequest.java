package com.belleria.war2victory.e.a.listing;

import com.base.net.codec.io.Packet;
import com.belleria.war2victory.net.ProtocolRequest;

public final class IdListRequest extends ProtocolRequest {
    public String name;
    private int[] ids;

    public IdListRequest() {
        protocolId = 25004;
    }

    @Override
    public final Packet buildPayload() {
        Packet o = super.buildPayload();
        // The count goes before the ids. setIds must be called first, since a null array throws
        // here; an empty array sends only the count 0.
        o.write(ids.length);
        for (int i = 0; i < ids.length; i++) {
            o.write(ids[i]);
        }
        return o;
    }

    @Override
    public final void parseResponse(Packet input) {
        if (stateCode != 1) {
            return;
        }
        name = input.readString("UTF-8");
    }

    public final void setIds(int[] idList) {
        ids = idList;
    }
}
