/*
 * Sends protocol 8001 with a start and limit pair and parses two reply shapes, chosen by state
 * code. A state-1 reply starts with a status byte: status 1 carries gold, food and a queue of
 * SubItem records, and any other status carries a list of ItemEntry records instead. A state-2
 * reply carries one city record. Only the fields of the branch taken are updated, so the others
 * keep values from earlier replies.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.game.ui.item.ItemEntry;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ArmyStartPacket extends ProtocolRequest {
    private int start;
    private int limit;
    public byte status;
    public ArrayList entries;
    public int count;
    public int cityId;
    /**
     * Stays -1 until a state-2 reply arrives.
     */
    public int slot = -1;
    public String cityName;
    public ArrayList queue;
    public int size;
    public int population;
    public int wealth;
    public int gold;
    public int food;

    public ArmyStartPacket() {
        this.protocolId = 8001;
        this.queue = new ArrayList();
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeInt(this.start);
        buffer.writeInt(this.limit);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                this.status = buffer.readByte();
                if (this.status == 1) {
                    this.gold = buffer.readInt();
                    this.food = buffer.readInt();
                    this.size = buffer.readInt();
                    int size = this.size;
                    // The queue list is created once in the constructor and refilled here, so
                    // anyone holding the reference sees the new contents. SubItem.id is not on the
                    // wire here and stays 0.
                    this.queue.clear();

                    for(int index = 0; index < size; ++index) {
                        SubItem item = new SubItem();
                        item.rank = buffer.readInt();
                        item.name = buffer.readString("UTF-8");
                        item.score = buffer.readInt();
                        this.queue.add(item);
                    }
                    return;
                }

                this.count = buffer.readInt();
                // entries gets a fresh list on each reply whose status is not 1, unlike queue,
                // which is reused.
                this.entries = new ArrayList(this.count);

                for(int index = 0; index < this.count; ++index) {
                    ItemEntry info = new ItemEntry();
                    info.price = buffer.readInt();
                    info.description = buffer.readString("UTF-8");
                    info.title = buffer.readString("UTF-8");
                    info.count = buffer.readInt();
                    info.enabled = false;
                    this.entries.add(info);
                }

                return;
            case 2:
                this.slot = buffer.readInt();
                this.cityName = buffer.readString("UTF-8");
                this.cityId = buffer.readInt();
                this.population = buffer.readInt();
                // count is shared with the item list branch, so after a state-2 reply it holds the
                // population, not an entry count.
                this.count = this.population;
                this.wealth = buffer.readInt();
                return;
            default:
        }
    }

    public final void setRange(int start, int limit) {
        this.start = start;
        this.limit = limit;
    }
}
