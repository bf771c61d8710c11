/*
 * Request 11009 sends the four public fields in their declared order, actionId as a long and then
 * cost, count and extra as ints, which callers set directly. A state 1 reply is parsed into a new
 * OfficerInfo through its short readBrief layout.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class GeneralAction extends ProtocolRequest {
    // send
    public long actionId;
    public int cost;
    public int count;
    public int extra;

    public OfficerInfo general;

    public GeneralAction() {
        this.protocolId = 11009;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.actionId);
        payload.writeInt(this.cost);
        payload.writeInt(this.count);
        payload.writeInt(this.extra);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                // general is replaced with a new object on every state 1 reply, not updated in
                // place.
                this.general = new OfficerInfo();
                this.general.readBrief(buffer);
            default:
        }
    }
}
