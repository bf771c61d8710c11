package com.belleria.war2victory.core.net.building;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * A building level that a build, upgrade or research needs: met once currentLevel reaches
 * requiredLevel.
 */
public final class BuildingRequirement {
    public int buildingId;
    public String name;
    public int currentLevel;
    public int requiredLevel;

    /**
     * Reads one entry in wire order: building id, name, current level, required level.
     */
    public static BuildingRequirement read(PacketBuffer buffer) {
        BuildingRequirement requirement = new BuildingRequirement();
        requirement.buildingId = buffer.readInt();
        requirement.name = buffer.readString("UTF-8");
        requirement.currentLevel = buffer.readInt();
        requirement.requiredLevel = buffer.readInt();
        return requirement;
    }
}
