/*
 * Decodes a protocol 5044 response holding two length-prefixed sections of BattleEntry records
 * into one list. The first section's entries are tagged kind 0; the second section's entries are
 * tagged kind 1 and also carry time and expire longs.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class BattleListResponse extends ProtocolRequest
{
    public ArrayList entries;
    public int count;
    public int extraCount;
    
    public BattleListResponse() {
        // The list is created once and cleared on each successful parse, so anyone holding a
        // reference sees it refilled in place.
        this.entries = new ArrayList();
        this.protocolId = 5044;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
        switch (this.stateCode) {
            case 1: {
                this.entries.clear();
                this.count = b.readInt();
                for (int i = 0; i < this.count; ++i) {
                    final BattleEntry e = new BattleEntry();
                    e.kind = 0;
                    e.id = b.readInt();
                    e.name = b.readString("UTF-8");
                    e.state = b.readByte();
                    e.note = b.readString("UTF-8");
                    e.rank = b.readInt();
                    e.score = b.readInt();
                    e.bonus = b.readInt();
                    this.entries.add(e);
                }
                this.extraCount = b.readInt();
                // The loop runs extraCount times; starting at count only offsets the index. With
                // count 2 and extraCount 3, entries ends with 5 items: indexes 0–1 are kind 0 and
                // indexes 2–4 are kind 1.
                for (int i = this.count; i < this.count + this.extraCount; ++i) {
                    final BattleEntry e = new BattleEntry();
                    e.kind = 1;
                    e.time = b.readLong();
                    e.expire = b.readLong();
                    e.id = b.readInt();
                    e.name = b.readString("UTF-8");
                    e.state = b.readByte();
                    e.note = b.readString("UTF-8");
                    e.rank = b.readInt();
                    e.score = b.readInt();
                    e.bonus = b.readInt();
                    this.entries.add(e);
                }
                break;
            }
        }
    }
}
