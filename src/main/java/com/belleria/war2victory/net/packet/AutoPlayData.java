/*
 * Decodes a protocol 5024 response into a total, a count and a fresh list of RecordEntry objects.
 * It reads only when stateCode is 1; any other state leaves the earlier field values as they were.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class AutoPlayData extends ProtocolRequest
{
    public int total;
    public ArrayList entries;
    public byte count;
    
    public AutoPlayData() {
        this.protocolId = 5024;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
        switch (this.stateCode) {
            case 1: {
                this.total = b.readInt();
                // count is a signed byte, so at most 127 entries are read, and a negative value
                // yields an empty list.
                this.count = b.readByte();
                this.entries = new ArrayList();
                for (int i = 0; i < this.count; ++i) {
                    final RecordEntry e = new RecordEntry();
                    e.start = b.readLong();
                    e.content = b.readString("UTF-8");
                    e.state = b.readInt();
                    e.title = b.readString("UTF-8");
                    e.level = b.readInt();
                    e.id = b.readInt();
                    e.time = b.readLong();
                    e.end = b.readLong();
                    this.entries.add(e);
                }
                break;
            }
        }
    }
}
