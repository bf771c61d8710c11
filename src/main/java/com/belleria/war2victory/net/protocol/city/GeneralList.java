/*
 * Request 11004 sends one request id set through setRequestId. A state 1 reply carries a count and
 * then that many officer rows, each a long uid, a UTF-8 name and three ints (level, type, age),
 * which are collected into generals.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class GeneralList extends ProtocolRequest {
    public int count;
    public List generals;

    public GeneralList() {
        this.protocolId = 11004;
    }

    private long requestId;

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.requestId);
        return payload;
    }

    public final void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                // The count sizes the list and bounds the loop. A count of 0 leaves an empty list,
                // and a negative count makes the ArrayList constructor throw
                // IllegalArgumentException.
                this.count = buffer.readInt();
                this.generals = new ArrayList(this.count);

                for (int index = 0; index < this.count; ++index) {
                    OfficerInfo general = new OfficerInfo();
                    general.uid = buffer.readLong();
                    general.name = buffer.readString("UTF-8");
                    general.level = buffer.readInt();
                    general.type = buffer.readInt();
                    general.age = buffer.readInt();
                    this.generals.add(general);
                }
            default:
        }
    }
}
