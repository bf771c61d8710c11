/*
 * Request 11007 sends one officer id. A state 1 reply holds a long uid and five ints, read into a
 * new OfficerInfo in the order uid, type, zone, version, lvl and power.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class GeneralUpdate extends ProtocolRequest {
    public OfficerInfo general;

    public GeneralUpdate() {
        this.protocolId = 11007;
    }

    private long generalId;

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.generalId);
        return payload;
    }

    public final void setGeneralId(long generalId) {
        this.generalId = generalId;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                // Only these six fields are set. Every other field of the new object stays at its
                // default, such as a null name and an empty entries list.
                OfficerInfo info = this.general = new OfficerInfo();
                info.uid = buffer.readLong();
                info.type = buffer.readInt();
                info.zone = buffer.readInt();
                info.version = buffer.readInt();
                info.lvl = buffer.readInt();
                info.power = buffer.readInt();
            default:
        }
    }
}
