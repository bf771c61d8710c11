/*
 * Protocol 22004 request that sends a unit id and, when the state code is 1, reads back one Unit
 * record into detail.
 */
package com.belleria.war2victory.net.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class DetailResponse extends ProtocolRequest {

    public DetailResponse() {
        super();
        protocolId = 22004;
    }

    public int id;
    public Unit detail;

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer payload = super.buildPayload();
        // The id is written after whatever the base payload already holds.
        payload.writeInt(id);
        return payload;
    }

    @Override
    public final void parseResponse(PacketBuffer payload) {
        // For any state other than 1, detail keeps its previous value, which is null before the
        // first success.
        switch (stateCode) {
            case 1:
                {
                    this.detail = new Unit();
                    Unit unit = this.detail;
                    // The read order must match the wire: id, level, value, description, name,
                    // count. This record has no kind byte, so kind stays 0.
                    unit.id = payload.readInt();
                    unit.level = payload.readInt();
                    unit.value = payload.readInt();
                    unit.description = payload.readString("UTF-8");
                    unit.name = payload.readString("UTF-8");
                    unit.count = payload.readInt();
                }
                break;
        }
    }

}
