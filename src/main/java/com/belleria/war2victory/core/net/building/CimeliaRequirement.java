package com.belleria.war2victory.core.net.building;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * A number of cimelia (treasure items) that a build, upgrade or research needs: met once
 * currentCount reaches requiredCount.
 */
public final class CimeliaRequirement {
    public int cimeliaId;
    public String name;
    public int currentCount;
    public int requiredCount;

    /**
     * Reads one entry in wire order: cimelia id, name, count owned, count required.
     */
    public static CimeliaRequirement read(PacketBuffer buffer) {
        CimeliaRequirement requirement = new CimeliaRequirement();
        requirement.cimeliaId = buffer.readInt();
        requirement.name = buffer.readString("UTF-8");
        requirement.currentCount = buffer.readInt();
        requirement.requiredCount = buffer.readInt();
        return requirement;
    }
}
