package com.belleria.war2victory.core.net.building;

import com.belleria.war2victory.e.a.report.ReportEntry;
import com.belleria.war2victory.net.ProtocolRequest;
import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;

/**
 * Protocol 17007, sent by CityBuilding for one building of the city: the building's own type,
 * level, state, remaining time and extra value, then what the building dialogs read: what upgrading
 * building type buildingType needs (its five costs, the buildings, techs and cimelia required) and
 * the time it takes, and the same for using an item on it. upgradeFlag -1 means it cannot be
 * upgraded, 1 that it can.
 */
public final class BuildingInfo extends ProtocolRequest {

    public int type;
    public int level;
    public int state;
    public long remainingTime;
    public int extra;
    private ReportEntry entry;

    public int upgradeFlag;
    public int buildingType;
    public String description;
    public String costTitle;
    public int upgradeTime;
    public int loyaltyCost;
    public int techCost;
    public int goldCost;
    public int timeCost;
    public int researchCost;
    public int itemTimeFlag;
    public int itemTime;
    public int itemLoyaltyCost;
    public int itemTechCost;
    public int itemGoldCost;
    public int itemTimeCost;
    public int itemResearchCost;
    public int baseResourceCount;
    public ArrayList baseResources = new ArrayList();
    public int techCount;
    public ArrayList techs = new ArrayList();
    public int cimeliaCount;
    public ArrayList cimelias = new ArrayList();

    public BuildingInfo() {
        protocolId = 17007;
    }

    /**
     * The building asked about: its record id, item id and count are sent.
     */
    public final void setState(ReportEntry entry) {
        this.entry = entry;
    }

    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buffer = super.buildPayload();
        buffer.writeLong(entry.recordId);
        buffer.writeInt(entry.itemId);
        buffer.writeInt(entry.count);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        switch (stateCode) {
            case 1:
                type = buffer.readInt();
                level = buffer.readInt();
                state = buffer.readInt();
                remainingTime = buffer.readLong();
                extra = buffer.readInt();
                upgradeFlag = buffer.readInt();
                buildingType = buffer.readInt();
                description = buffer.readString("UTF-8");
                costTitle = buffer.readString("UTF-8");
                upgradeTime = buffer.readInt();
                loyaltyCost = buffer.readInt();
                techCost = buffer.readInt();
                goldCost = buffer.readInt();
                timeCost = buffer.readInt();
                researchCost = buffer.readInt();
                itemTimeFlag = buffer.readInt();
                itemTime = buffer.readInt();
                itemLoyaltyCost = buffer.readInt();
                itemTechCost = buffer.readInt();
                itemGoldCost = buffer.readInt();
                itemTimeCost = buffer.readInt();
                itemResearchCost = buffer.readInt();
                baseResourceCount = buffer.readInt();
                baseResources.clear();
                for (int i = 0; i < baseResourceCount; i++) {
                    baseResources.add(BuildingRequirement.read(buffer));
                }
                techCount = buffer.readInt();
                techs.clear();
                for (int i = 0; i < techCount; i++) {
                    techs.add(TechRequirement.read(buffer));
                }
                cimeliaCount = buffer.readInt();
                cimelias.clear();
                for (int i = 0; i < cimeliaCount; i++) {
                    cimelias.add(CimeliaRequirement.read(buffer));
                }
                break;
            default:
                break;
        }
    }
}
