/*
 * Request with protocol id 24010 that sends mode, name and flag and receives a list whose entry
 * type is chosen by a kind byte in the response. After a four-field header, parseResponse fills at
 * most one of six lists: kind 0 reads ItemInfo2 into rewards, 1 reads Unit into items, 2 reads
 * UnitStat into extras, 3 reads UnionInfo into rankings, 7 reads ItemInfo into heroes and 8 reads
 * PlayerBrief into reports. The other lists keep their earlier contents, so a reader should check
 * kind before choosing a list.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.model.UnionInfo;
import com.belleria.war2victory.net.packet.Unit;

import java.util.ArrayList;

public final class TabState extends ProtocolRequest {

    public TabState() {
        this.protocolId = 24010;
    }


    public byte kind;

    public int total;

    public int offset;

    public int count;

    public byte flag;

    public String name;

    public byte mode;

    public ArrayList items;

    public ArrayList rankings;

    public ArrayList heroes;

    public ArrayList extras;

    public ArrayList reports;

    public ArrayList rewards;

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buf = super.buildPayload();
        // The send order is mode, name, flag, then 10. Nothing in parseResponse changes these
        // three fields, so the same request can be built again with identical values.
        buf.writeByte(this.mode);
        buf.writeString(this.name);
        buf.writeByte(this.flag);
        buf.writeInt(10);
        return buf;
    }

    @Override
    public final void parseResponse(PacketBuffer buf) {
        switch (this.stateCode) {
            case 1:
                this.kind = buf.readByte();
                this.total = buf.readInt();
                this.offset = buf.readInt();
                // Every branch uses count as the number of entries to read.
                this.count = buf.readInt();
                // the kind byte selects which entry type follows
                switch (this.kind) {
                    // Example: kind 0 with count 3 calls ItemInfo2.readFrom three times and leaves
                    // the other five lists unchanged.
                    case 0:
                        this.rewards = new ArrayList(this.count);
                        for (int i = 0; i < this.count; i++) {
                            ItemInfo2 reward = new ItemInfo2();
                            reward.readFrom(buf);
                            this.rewards.add(reward);
                        }
                        return;
                    case 1:
                        // This list is created without a capacity, as rankings is, so a negative
                        // count just yields an empty list, whereas the sized branches throw
                        // IllegalArgumentException.
                        this.items = new ArrayList();
                        for (int i = 0; i < this.count; i++) {
                            Unit item = new Unit();
                            item.readFull(buf);
                            this.items.add(item);
                        }
                        return;
                    case 2:
                        this.extras = new ArrayList(this.count);
                        for (int i = 0; i < this.count; i++) {
                            UnitStat extra = new UnitStat();
                            extra.readFrom(buf);
                            this.extras.add(extra);
                        }
                        return;
                    case 3:
                        this.rankings = new ArrayList();
                        for (int i = 0; i < this.count; i++) {
                            this.rankings.add(new UnionInfo(buf));
                        }
                        return;
                    // Kinds 4, 5 and 6 and every other unlisted value fall to the default case.
                    // The header is kept, no list is created and the rest of the body is left
                    // unread.
                    case 7:
                        this.heroes = new ArrayList(this.count);
                        for (int i = 0; i < this.count; i++) {
                            ItemInfo hero = new ItemInfo();
                            hero.readFrom(buf);
                            this.heroes.add(hero);
                        }
                        return;
                    case 8:
                        this.reports = new ArrayList(this.count);
                        for (int i = 0; i < this.count; i++) {
                            PlayerBrief player = new PlayerBrief();
                            player.id = buf.readLong();
                            player.level = buf.readInt();
                            player.rank = buf.readInt();
                            player.name = buf.readString("UTF-8");
                            player.guild = buf.readString("UTF-8");
                            player.score = buf.readInt();
                            player.title = buf.readString("UTF-8");
                            this.reports.add(player);
                        }
                        return;
                    default:
                        return;
                }
            // For states other than 1 nothing is read, so kind, total, offset, count and all lists
            // keep their earlier values.
            default:
                return;
        }
    }
}
