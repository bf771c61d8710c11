/*
 * Parses protocol 22003. When the state code is 1 it reads a map id, x and y, then an int count
 * and that many Unit cells. There is no payload override, so the request carries only the base
 * payload.
 */
package com.belleria.war2victory.net.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class GroupInfoResponse extends ProtocolRequest {

    public GroupInfoResponse() {
        super();
        protocolId = 22003;
    }

    public int mapId;
    public int mapX;
    public int mapY;
    public List cells;

    @Override
    public final void parseResponse(PacketBuffer payload) {
        switch (stateCode) {
            case 1:
                {
                    this.mapId = payload.readInt();
                    this.mapX = payload.readInt();
                    this.mapY = payload.readInt();
                    int cellCount = payload.readInt();
                    // The same list object is reused and cleared, so holders of an earlier
                    // reference see the new cells. States other than 1 leave every field as it
                    // was.
                    if (this.cells == null) {
                        this.cells = new ArrayList();
                    }
                    else {
                        this.cells.clear();
                    }
                    for (int i = 0; i < cellCount; ++i) {
                        Unit unit = new Unit();
                        // Unlike the DetailResponse record, each cell has a kind byte between id
                        // and level; reading out of order would shift every later field.
                        unit.id = payload.readInt();
                        unit.kind = payload.readByte();
                        unit.level = payload.readInt();
                        unit.value = payload.readInt();
                        unit.description = payload.readString("UTF-8");
                        unit.name = payload.readString("UTF-8");
                        unit.count = payload.readInt();
                        this.cells.add(unit);
                    }
                }
                break;
        }
    }

}
