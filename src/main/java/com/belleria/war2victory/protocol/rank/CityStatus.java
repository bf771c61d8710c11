/*
 * Handles request 10007, reading on state 1 a coordinate pair and a counted list of CityUnit
 * records, each a kind byte followed by an int amount.
 */
package com.belleria.war2victory.protocol.rank;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class CityStatus extends ProtocolRequest {

    public int x;
    public int y;
    public int size;
    public ArrayList items;

    public CityStatus() {
        protocolId = 10007;
    }

    @Override
    public final void parseResponse(PacketBuffer in) {
        new StringBuilder("doProtocol -------------------------------- ").append(protocolId);
       
        switch (stateCode) {
        	case 1:
                x = in.readInt();
                y = in.readInt();
                size = in.readInt();
                // A new list is made for each response, so a list a caller took from an earlier
                // response is not touched.
                items = new ArrayList();
                for (int i = 0; i < size; ++i) {
                    CityUnit unit = new CityUnit();
                    unit.kind = in.readByte();
                    unit.amount = in.readInt();
                    items.add(unit);
                }
                break;
        }
    }
}
