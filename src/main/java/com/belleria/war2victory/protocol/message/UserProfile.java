/*
 * Decodes one fixed-layout record from a buffer in parse and exposes each value through a getter.
 * It has no protocol id and sends nothing. Until parse is called, every getter returns 0 or null.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;

public final class UserProfile {
    private byte kind;
    private int id;
    private String name;
    private String title;
    private int level;
    private int rank;
    private long exp;
    private int score;
    private int gold;

    public UserProfile() {
    }

    public final byte getKind() {
        return this.kind;
    }

    /**
     * Reads, in order, a byte, an int, two UTF-8 strings, two ints, a long and two ints. The
     * buffer must sit at the start of the record, and this read order must match the order the
     * sender wrote.
     */
    public final void parse(PacketBuffer buffer) {
        this.kind = buffer.readByte();
        this.id = buffer.readInt();
        this.name = buffer.readString("UTF-8");
        this.title = buffer.readString("UTF-8");
        this.level = buffer.readInt();
        this.rank = buffer.readInt();
        this.exp = buffer.readLong();
        this.score = buffer.readInt();
        this.gold = buffer.readInt();
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getRank() {
        return this.rank;
    }

    public final long getExp() {
        return this.exp;
    }

    public final int getScore() {
        return this.score;
    }

    public final int getGold() {
        return this.gold;
    }
}
