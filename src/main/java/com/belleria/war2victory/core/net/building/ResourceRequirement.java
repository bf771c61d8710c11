package com.belleria.war2victory.core.net.building;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * An amount of resource resourceIndex that a build needs: met once current reaches required.
 */
public final class ResourceRequirement {
    public int resourceIndex;
    public String name;
    public int current;
    public int required;

    /**
     * Reads one entry in wire order: resource index, name, amount held, amount required.
     */
    public static ResourceRequirement read(PacketBuffer buffer) {
        ResourceRequirement requirement = new ResourceRequirement();
        requirement.resourceIndex = buffer.readInt();
        requirement.name = buffer.readString("UTF-8");
        requirement.current = buffer.readInt();
        requirement.required = buffer.readInt();
        return requirement;
    }
}
