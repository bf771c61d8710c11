/*
 * Request with protocol id 25005 that sends the public value int after the base payload and, on
 * state code 1, reads back a single UTF-8 name.
 */
package com.belleria.war2victory.e.a.listing;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ValueRequest extends ProtocolRequest {
    public String name;
    public int value;

    public ValueRequest() {
        protocolId = 25005;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer o = super.buildPayload();
        o.writeInt(value);
        return o;
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
        // Other state codes return early, so name keeps its earlier value and is null before any
        // successful parse.
        if (stateCode != 1) {
            return;
        }
        name = input.readString("UTF-8");
    }
}
