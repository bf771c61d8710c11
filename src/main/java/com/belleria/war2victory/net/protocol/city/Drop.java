/*
 * Request 11019 writes a ticket long and then a slot index int, both set through setTicketSlot. A
 * state 1 reply is read in the same order and overwrites both fields with the server's values.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class Drop extends ProtocolRequest {
    int slotIndex;

    public Drop() {
        this.protocolId = 11019;
    }

    long ticket;

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer _buf = super.buildPayload();
        _buf.writeLong(this.ticket);
        _buf.writeInt(this.slotIndex);
        return _buf;
    }

    public final void setTicketSlot(long ticket, int slotIndex) {
        this.ticket = ticket;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer _buf) {
        switch (this.stateCode) {
            case 1:
                // The reply order matches the payload order, long first and int second; swapping
                // these reads would misalign both values.
                this.ticket = _buf.readLong();
                this.slotIndex = _buf.readInt();
            default:
        }
    }
}
