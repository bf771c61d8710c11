package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.ArmyInfo;

import java.util.ArrayList;

/**
 * Sends groupId. A state 1 reply holds a group int, a count, and that many army entries.
 */
public final class ArmyList extends ProtocolRequest {
    public ArrayList armies;
    public int group;
    public int unitCount;

    public ArmyList() {
        this.protocolId = 11020;
    }

    private long groupId;

    @Override
    public final com.engine.network.io.packet.PacketBuffer buildPayload() {
        com.engine.network.io.packet.PacketBuffer payload = super.buildPayload();
        payload.writeLong(this.groupId);
        return payload;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public final void parseResponse(com.engine.network.io.packet.PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                // group comes before the count on the wire, so the order of these two reads
                // matters.
                this.group = buffer.readInt();
                this.unitCount = buffer.readInt();
                // A new list is made only on state 1. Other codes leave armies null. A count of
                // zero or less gives an empty list.
                this.armies = new ArrayList();

                for (int index = 0; index < this.unitCount; ++index) {
                    ArmyInfo army = new ArmyInfo();
                    // Each army is five fields in this order: uid, strength, name, note, status.
                    army.uid = buffer.readInt();
                    army.strength = buffer.readInt();
                    army.name = buffer.readString("UTF-8");
                    army.note = buffer.readString("UTF-8");
                    army.status = buffer.readInt();
                    this.armies.add(army);
                }
            default:
        }
    }
}
