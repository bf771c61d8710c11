/*
 * Sends a single int index after the base payload and reads nothing back. Call setIndex before the
 * request is built, otherwise index 0 is sent.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;


public final class IndexRequest extends ProtocolRequest {
    private int index;

    public IndexRequest() {
        protocolId = 11031;
    }

    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer packet = super.buildPayload();
        packet.writeInt(this.index);
        return packet;
    }

    @Override
    public final void parseResponse(PacketBuffer packet) {

    }

    public final void setIndex(int index) {
        this.index = index;
    }

}
