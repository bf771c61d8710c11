/*
 * Sends request 10003 with the count field as its payload and reads back a counted list of
 * HeroSkill records into items.
 */
package com.belleria.war2victory.protocol.rank;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class ArmyList extends ProtocolRequest {

    public int count;
    public List items;

    public ArmyList() {
        protocolId = 10003;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer out = super.buildPayload(); 
        out.writeInt(count);
        return out;
    }

    @Override
    public final void parseResponse(PacketBuffer in) {
        new StringBuilder("doProtocol -------------------------------- ").append(protocolId);
        // Parsing runs whatever the state code is, and each call replaces items with a new list,
        // so a size of zero leaves an empty list rather than null.
        int size = in.readInt();
        items = new ArrayList();
        for (int j = 0; j < size; j++) {
            HeroSkill s = new HeroSkill();
            s.name = in.readString("UTF-8");
            s.level = in.readInt();
            s.desc = in.readString("UTF-8");
            s.value = in.readInt();
            s.state = in.readByte();
            items.add(s);
        }
    }

}
