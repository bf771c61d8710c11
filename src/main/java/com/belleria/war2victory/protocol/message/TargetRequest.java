/*
 * Sends protocol 8007 with one int. On a state-1 reply it reads a count, that many TeamInfo
 * records and a trailing total. parseResponse and getItems share a per-instance lock.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class TargetRequest extends ProtocolRequest {
    private final Object lock = new Object();
    private int size;
    private int count;
    private int total;
    private ArrayList items;

    public TargetRequest() {
        this.protocolId = 8007;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeInt(this.size);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        synchronized(this.lock) {
            switch (this.stateCode) {
                case 1:
                    this.count = buffer.readInt();
                    // Records go into a local list that replaces items only after every record is
                    // read, so getItems never sees a half-filled list. A list returned earlier
                    // keeps its old records.
                    ArrayList list = new ArrayList(this.count);

                    for(int index = 0; index < this.count; ++index) {
                        TeamInfo info = new TeamInfo();
                        info.id = buffer.readInt();
                        info.type = buffer.readInt();
                        info.name = buffer.readString("UTF-8");
                        info.leader = buffer.readString("UTF-8");
                        info.memberCount = buffer.readInt();
                        info.power = buffer.readInt();
                        info.rank = buffer.readInt();
                        // An eighth int is read and dropped for each record. It must still be
                        // read, or every later record and the total would come from the wrong
                        // offset.
                        buffer.readInt();
                        list.add(info);
                    }
                    this.items = list;

                    this.total = buffer.readInt();
                default:
            }
        }
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final ArrayList getItems() {
        synchronized(this.lock) {
            return this.items;
        }
    }
}
