/*
 * Request with protocol id 25003 that sends the hero id from setHeroId. On state code 1 it reads
 * one UTF-8 name, and other codes leave name unchanged.
 */
package com.belleria.war2victory.e.a.listing;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NameQuery extends ProtocolRequest {
    public String name;
    private int heroId;

    public NameQuery() {
        protocolId = 25003;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer o = super.buildPayload();
        // This sends 0 when setHeroId was not called before building.
        o.writeInt(heroId);
        return o;
    }

    public final void setHeroId(int id) {
        heroId = id;
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
        if (stateCode != 1) {
            return;
        }
        name = input.readString("UTF-8");
    }
}
