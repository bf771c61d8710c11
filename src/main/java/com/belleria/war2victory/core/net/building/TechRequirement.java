package com.belleria.war2victory.core.net.building;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * A tech level that a build, upgrade or research needs: met once currentLevel reaches
 * requiredLevel.
 */
public final class TechRequirement {
    public int techId;
    public String name;
    public int currentLevel;
    public int requiredLevel;

    /**
     * Reads one entry in wire order: tech id, name, current level, required level.
     */
    public static TechRequirement read(PacketBuffer buffer) {
        TechRequirement requirement = new TechRequirement();
        requirement.techId = buffer.readInt();
        requirement.name = buffer.readString("UTF-8");
        requirement.currentLevel = buffer.readInt();
        requirement.requiredLevel = buffer.readInt();
        return requirement;
    }
}
