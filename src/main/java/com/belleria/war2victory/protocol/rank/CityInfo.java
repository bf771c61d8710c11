/*
 * Sends request 10006 with the single byte 4 and, on state 1, reads ranked members followed by a
 * trailing name. The entries list is created once and reused, being cleared before each refill.
 */
package com.belleria.war2victory.protocol.rank;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class CityInfo extends ProtocolRequest {

    public ArrayList entries;
    public int count;
    public String name;

    public CityInfo() {
        protocolId = 10006;
        entries = new ArrayList();
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer out = super.buildPayload(); 
        out.writeByte((byte) 4);
        return out;
    }

    @Override
    public final void parseResponse(PacketBuffer in) {

        if (stateCode == 1) {
            // The reply repeats the byte; if it is not 4, nothing more is read and the earlier
            // entries, count and name remain.
            if (4 == in.readByte()) {
                count = in.readInt();
                entries.clear();
                for (int i = 0; i < count; ++i) {
                    MemberRank m = new MemberRank(in);
                    entries.add(m);
                    byte color = m.star;
                }
                name = in.readString("UTF-8");
            }
        }
    }
}
