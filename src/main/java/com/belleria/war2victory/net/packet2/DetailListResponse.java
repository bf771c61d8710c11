/*
 * Requests protocol 14040 with an offset and a limit. On state code 1 it reads a header of name,
 * time, level, text and five counts, then a counted list of DetailEntry rows. The same entries
 * list is reused across replies, so a caller holding it sees it emptied and refilled. Call set
 * before sending: offset and limit are private and otherwise go out as 0.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class DetailListResponse extends ProtocolRequest
{
    private int limit;
    public int countA;
    public int countB;
    public int countC;
    public int countD;
    public int countE;
    public ArrayList entries;
    public int level;
    public String name;
    private int offset;
    public long time;
    public String text;
    public int total;
    
    public DetailListResponse() {
        entries = new ArrayList();
        protocolId = 14040;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(offset);
        buildPayload.writeInt(limit);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        // Any other state code leaves every field as it was after the last successful parse.
        switch (stateCode) {
            case 1: {
                name = buffer.readString("UTF-8");
                time = buffer.readLong();
                level = buffer.readInt();
                text = buffer.readString("UTF-8");
                countA = buffer.readInt();
                countB = buffer.readInt();
                countC = buffer.readInt();
                countD = buffer.readInt();
                countE = buffer.readInt();
                // The row count is stored in total and also bounds the loop. A count of 0 leaves
                // entries empty.
                final int total = buffer.readInt();
                this.total = total;
                final int n = total;
                if (entries.size() > 0) {
                    entries.clear();
                }
                for (int i = 0; i < n; ++i) {
                    final DetailEntry detailEntry = new DetailEntry();
                    detailEntry.id = buffer.readInt();
                    detailEntry.name = buffer.readString("UTF-8");
                    detailEntry.valueA = buffer.readInt();
                    detailEntry.valueB = buffer.readInt();
                    entries.add(detailEntry);
                }
                break;
            }
        }
    }
    
    public final void set(final int offset, final int limit) {
        this.offset = offset;
        this.limit = limit;
    }
}
