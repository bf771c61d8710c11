/*
 * Sends only the base payload under protocol 14001. On state code 1 it builds a new list of
 * RankEntry rows, placing each arriving row with an insertion step.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class RankListResponse extends ProtocolRequest
{
    public int count;
    public ArrayList entries;
    
    public RankListResponse() {
        protocolId = 14001;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1: {
                count = buffer.readInt();
                // A new list replaces the old one on each reply, so earlier references keep their
                // old rows. entries stays null until the first state-code-1 reply.
                entries = new ArrayList(count);
                for (int i = 0; i < count; ++i) {
                    final RankEntry rankEntry = new RankEntry();
                    rankEntry.id = buffer.readLong();
                    rankEntry.name = buffer.readString("UTF-8");
                    rankEntry.title = buffer.readString("UTF-8");
                    rankEntry.score = buffer.readInt();
                    rankEntry.time = buffer.readLong();
                    // entries with a positive score are inserted before the first lower score
                    if (rankEntry.score > 0) {
                        // Scans from the front and inserts before the first strictly lower score,
                        // or appends if there is none, so equal scores stay in arrival order.
                        // Example: scores arriving 5, 0, 8, 5 end up as 8, 5, 5, 0.
                        int index = entries.size();
                        for (int index2 = 0; index2 <= index; ++index2) {
                            if (index2 == index) {
                                entries.add(rankEntry);
                            }
                            else if (rankEntry.score > ((RankEntry)entries.get(index2)).score) {
                                entries.add(index2, rankEntry);
                                break;
                            }
                        }
                    }
                    else {
                        // Zero and negative scores are appended, so they gather after all positive
                        // scores in arrival order and are not sorted among themselves.
                        entries.add(rankEntry);
                    }
                }
                break;
            }
        }
    }
}
