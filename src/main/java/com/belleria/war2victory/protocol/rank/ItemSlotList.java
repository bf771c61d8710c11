/*
 * Requests the list for one slot with request 10001 and caches each reply as a list sorted by
 * LevelComparator in a SparseArray. Callers set slot before sending; the reply then overwrites
 * slot with the server's value, and that value chooses the cache key.
 */
package com.belleria.war2victory.protocol.rank;

import android.util.SparseArray;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class ItemSlotList extends ProtocolRequest {

    public byte slot;
    public int page;
    public SparseArray cache;
    private Object lock = new Object();
    public boolean enabled = true;

    public ItemSlotList() {
        protocolId = 10001;
        cache = new SparseArray();
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer out = super.buildPayload(); 
        out.writeByte(slot);
        return out;
    }

    @Override
    public final void parseResponse(PacketBuffer in) {
        // The whole parse holds lock, so slot, page and the cache entry change together.
        synchronized (lock) {
            switch (stateCode) {
                case 1: {
                    // If the reply carries slot 3, the sorted list is stored under key 2,
                    // replacing any earlier list for that slot.
                    slot = in.readByte();
                    page = in.readInt();
                    ArrayList items = new ArrayList();
                    for (int i = 0; i < page; ++i) {
                        items.add(new MemberRank(in));
                    }
                    Comparator comp = new LevelComparator(this);
                    Collections.sort(items, comp);
                    // lists are cached under the zero-based slot index
                    cache.remove(slot - 1);
                    cache.put(slot - 1, items);
                }
                break;
            }
        }
    }

}
