/*
 * Sends protocol 8012 with a hero id. On a state-1 reply it reads a header and a list of HeroEntry
 * records. The lock is static, so parsing in any instance blocks the getters of every instance;
 * setHeroId and buildPayload do not take it.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class HeroResponse extends ProtocolRequest {
    private static final Object lock = new Object();
    private long heroId;
    private int level;
    private int heroCount;
    private String name;
    private int cost;
    private int count;
    private List heroes;

    public HeroResponse() {
        this.protocolId = 8012;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeLong(this.heroId);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        synchronized(lock) {
            switch (this.stateCode) {
                case 1:
                    this.level = buffer.readInt();
                    // heroCount is a header value kept apart from count, and only count sets how
                    // many records follow.
                    this.heroCount = buffer.readInt();
                    this.name = buffer.readString("UTF-8");
                    this.cost = buffer.readInt();
                    this.count = buffer.readInt();
                    // Each state-1 reply puts a fresh list here, so a list already returned by
                    // getHeroes keeps the earlier records.
                    this.heroes = new ArrayList(this.count);

                    for(int index = 0; index < this.count; ++index) {
                        HeroEntry entry = new HeroEntry();
                        entry.id = buffer.readInt();
                        entry.level = buffer.readInt();
                        entry.star = buffer.readInt();
                        entry.name = buffer.readString("UTF-8");
                        entry.attack = buffer.readInt();
                        entry.defense = buffer.readInt();
                        entry.skill = buffer.readString("UTF-8");
                        entry.power = buffer.readInt();
                        this.heroes.add(entry);
                    }
                default:
            }
        }
    }

    public final void setHeroId(long heroId) {
        this.heroId = heroId;
    }

    /**
     * These getters return 0 or null until a state-1 reply has been parsed.
     */
    public final int getLevel() {
        synchronized(lock) {
            return this.level;
        }
    }

    public final int getHeroCount() {
        synchronized(lock) {
            return this.heroCount;
        }
    }

    public final String getName() {
        synchronized(lock) {
            return this.name;
        }
    }

    public final int getCost() {
        synchronized(lock) {
            return this.cost;
        }
    }

    public final List getHeroes() {
        synchronized(lock) {
            // heroes is null before any state-1 reply. It is replaced with an empty list here, so
            // this method never returns null.
            if (this.heroes == null) {
                this.heroes = new ArrayList(0);
            }

            return this.heroes;
        }
    }
}
