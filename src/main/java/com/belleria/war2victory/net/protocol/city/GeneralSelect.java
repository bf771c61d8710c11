/*
 * Request 11008 sends a selected officer id and a one-byte slot. State 1 replies with a brief
 * officer record, and state 2 with a UTF-8 note followed by the id. Any other state leaves every
 * field untouched.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class GeneralSelect extends ProtocolRequest {
    public OfficerInfo general;
    public long selectedId;
    public String note;
    private byte slot;

    public GeneralSelect() {
        this.slot = 0;
        // note starts empty, so callers get an empty string rather than null unless a state 2
        // reply sets it.
        this.note = "";
        this.protocolId = 11008;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.selectedId);
        payload.writeByte(this.slot); // byte
        return payload;
    }

    public final void setSelection(long selectedId, byte slot) {
        this.selectedId = selectedId;
        this.slot = slot;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                this.general = new OfficerInfo();
                this.general.readBrief(buffer);
                break;

            case 2:
                this.note = buffer.readString("UTF-8");
                this.selectedId = buffer.readLong();
                break;
        }
    }
}
