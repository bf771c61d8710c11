/*
 * Holds one record that readFrom decodes in fixed wire order: long id, int level, int value, UTF-8
 * name, int cost, UTF-8 description, byte kind, long expireTime, byte enabled and int extra. Every
 * read depends on the exact byte count of the ones before it.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;

public final class ItemInfo2 {
    public long id;
    public int level;
    public int value;
    public String name;
    public int cost;
    public String description;
    public byte kind;
    public long expireTime;
    public byte enabled;
    public int extra;

    public final void readFrom(PacketBuffer buf) {
        this.id = buf.readLong();
        this.level = buf.readInt();
        this.value = buf.readInt();
        this.name = buf.readString("UTF-8");
        this.cost = buf.readInt();
        this.description = buf.readString("UTF-8");
        // kind and enabled are signed Java bytes, so wire values above 127 read as negative
        // numbers.
        this.kind = buf.readByte();
        this.expireTime = buf.readLong();
        this.enabled = buf.readByte();
        this.extra = buf.readInt();
    }
}
