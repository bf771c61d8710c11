/*
 * Holds one item record and decodes it from a PacketBuffer in wire order: a long id, two ints, a
 * UTF-8 name, then three ints.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;

public final class ItemInfo {
    public long id;
    public int order;
    public int level;
    public int kind;
    public int value;
    public String name;
    public int cost;

    public final void readFrom(PacketBuffer buf) {
        this.id = buf.readLong();
        this.order = buf.readInt();
        this.level = buf.readInt();
        // On the wire the name sits between level and kind, not where the field list places it.
        this.name = buf.readString("UTF-8");
        this.kind = buf.readInt();
        this.value = buf.readInt();
        this.cost = buf.readInt();
    }
}
