package com.belleria.war2victory.net.protocol.city;

import com.engine.net.io.buffer.Packet;
import com.belleria.war2victory.net.ProtocolRequest;


/**
 * Sends only the index from setIndex, which is 0 if never set; the reply body is not read.
 */
public final class IndexRequest extends ProtocolRequest {
    private int index;

    public IndexRequest() {
        commandId = 11031;
    }

    @Override
    public final Packet buildPayload() {
        final Packet packet = super.buildPayload();
        packet.writeInt(this.index);
        return packet;
    }

    @Override
    public final void parseResponse(Packet packet) {

    }

    public final void setIndex(int index) {
        this.index = index;
    }

}
