package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * Sends groupId. A state 1 reply holds the group capacity, a count, and that many army entries.
 */
public final class ArmyList extends ProtocolRequest {
    public ArrayList armies;
    public int capacity;
    public int count;

    public ArmyList() {
        this.protocolId = 11020;
    }

    private long groupId;

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.groupId);
        return payload;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                // capacity comes before the count on the wire, so the order of these two reads
                // matters.
                this.capacity = buffer.readInt();
                this.count = buffer.readInt();
                // A new list is made only on state 1. Other codes leave armies null. A count of
                // zero or less gives an empty list.
                this.armies = new ArrayList();

                for (int index = 0; index < this.count; ++index) {
                    ArmyInfo army = new ArmyInfo();
                    // Each army is five fields in this order: armyId, iconId, name, subtitle, count.
                    army.armyId = buffer.readInt();
                    army.iconId = buffer.readInt();
                    army.name = buffer.readString("UTF-8");
                    army.subtitle = buffer.readString("UTF-8");
                    army.count = buffer.readInt();
                    this.armies.add(army);
                }
            default:
        }
    }
}
