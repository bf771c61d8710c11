/*
 * Decodes one stage record straight from a PacketBuffer in its constructor. It reads a header of
 * id, name and six ints, then three counted sections of SubEntry, BuildingInfo and StageInfo2
 * objects, then a timestamp and twelve trailing ints. The nested objects are constructed from the
 * same buffer with this as their owner, so the read order here defines the wire layout.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;

public final class StageInfo
{
    public int stageId;
    public String stageName;
    public int width;
    public int height;
    public int hp;
    public int attack;
    public int defense;
    public int move;
    public int range;
    public int cost;
    public int rank;
    public long timestamp;
    public int gold;
    public int food;
    public int wood;
    public int stone;
    public int slot;
    public ArrayList entries;
    public ArrayList groups;
    public ArrayList subEntries;
    public int flag;
    public int level;
    public int total;
    public int count;
    
    public StageInfo(final PacketBuffer b) {
        this.entries = new ArrayList();
        this.subEntries = new ArrayList();
        this.groups = new ArrayList();
        // Read order differs from field declaration order; follow the reads, not the declarations,
        // when matching the wire format.
        this.stageId = b.readInt();
        this.stageName = b.readString("UTF-8");
        this.level = b.readInt();
        this.count = b.readInt();
        this.total = b.readInt();
        this.rank = b.readInt();
        this.slot = b.readInt();
        this.flag = b.readInt();
        // Each count is read where its section starts, from wherever the previous section's
        // constructors left the buffer.
        final int entryCount = b.readInt();
        this.entries.clear();
        for (int i = 0; i < entryCount; ++i) {
            final SubEntry entry = new SubEntry(this, b);
            this.entries.add(entry);
        }
        final int buildingCount = b.readInt();
        this.subEntries.clear();
        for (int j = 0; j < buildingCount; ++j) {
            final BuildingInfo building = new BuildingInfo(this, b);
            this.subEntries.add(building);
        }
        final int groupCount = b.readInt();
        this.groups.clear();
        for (int k = 0; k < groupCount; ++k) {
            final StageInfo2 group = new StageInfo2(this, b);
            this.groups.add(group);
        }
        this.timestamp = b.readLong();
        this.width = b.readInt();
        this.height = b.readInt();
        this.hp = b.readInt();
        this.attack = b.readInt();
        this.defense = b.readInt();
        this.move = b.readInt();
        this.range = b.readInt();
        this.cost = b.readInt();
        this.gold = b.readInt();
        this.food = b.readInt();
        this.wood = b.readInt();
        this.stone = b.readInt();
    }
}
