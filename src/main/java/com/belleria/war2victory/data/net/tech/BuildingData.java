/*
 * Asks the server what researching one tech requires and decodes the reply. The caller sets techId
 * before sending, and buildPayload writes it after the base payload. On state 1 parseResponse
 * fills every public field in wire order and builds fresh requirement lists each time. On any
 * other state nothing is read, so the fields keep their earlier values, and the three lists stay
 * null until a reply with state 1 has arrived.
 */
package com.belleria.war2victory.data.net.tech;

import com.belleria.war2victory.core.net.building.BuildingRequirement;
import com.belleria.war2victory.core.net.building.CimeliaRequirement;
import com.belleria.war2victory.core.net.building.TechRequirement;
import com.belleria.war2victory.net.ProtocolRequest;
import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;

/**
 * Protocol 4007: what researching tech techId needs. buildingType is the tech shown and count its
 * level; mode 1 means it cannot be started from here. The five costs are resources 0 to 4.
 */
public final class BuildingData extends ProtocolRequest {

    /**
     * The only value this request writes.
     */
    public int techId;

    public String title;
    public String message;
    public int mode;
    public int buildingType;
    public int count;
    public long duration;
    public boolean hasBonus;
    public ArrayList buildingReqs;
    public ArrayList techReqs;
    public ArrayList cimeliaReqs;
    public int cost0;
    public int cost1;
    public int cost2;
    public int cost3;
    public int cost4;

    public BuildingData() {
        protocolId = 4007;
    }

    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buffer = super.buildPayload();
        buffer.writeInt(techId);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        switch (stateCode) {
            case 1:
                title = buffer.readString("UTF-8");
                message = buffer.readString("UTF-8");
                mode = buffer.readInt();
                buildingType = buffer.readInt();
                count = buffer.readInt();
                duration = buffer.readLong();
                // Sent as one byte; only the value 1 gives true, so 0 or any other byte gives
                // false.
                hasBonus = buffer.readByte() == 1;
                // The same size variable is reused for the three lists, each count read just
                // before its entries, for example a count of 2 followed by two building entries.
                int size = buffer.readInt();
                buildingReqs = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    buildingReqs.add(BuildingRequirement.read(buffer));
                }
                size = buffer.readInt();
                techReqs = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    techReqs.add(TechRequirement.read(buffer));
                }
                size = buffer.readInt();
                cimeliaReqs = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    cimeliaReqs.add(CimeliaRequirement.read(buffer));
                }
                // The costs come last, after the three lists, and are read in the order 0 to 4.
                cost0 = buffer.readInt();
                cost1 = buffer.readInt();
                cost2 = buffer.readInt();
                cost3 = buffer.readInt();
                cost4 = buffer.readInt();
                break;
            default:
                break;
        }
    }
}
