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
    /** 1 once the cimelia has been used up for this requirement. */
    public byte usedFlag;
    /** How many of the required count one level takes; the total is requiredCount times this. */
    public int multiplier;

    /**
     * Reads one entry in wire order: cimelia id, name, count owned, count required, used flag,
     * multiplier.
     */
    public static CimeliaRequirement read(PacketBuffer buffer) {
        CimeliaRequirement requirement = new CimeliaRequirement();
        requirement.cimeliaId = buffer.readInt();
        requirement.name = buffer.readString("UTF-8");
        requirement.currentCount = buffer.readInt();
        requirement.requiredCount = buffer.readInt();
        requirement.usedFlag = buffer.readByte();
        requirement.multiplier = buffer.readInt();
        return requirement;
    }
}
