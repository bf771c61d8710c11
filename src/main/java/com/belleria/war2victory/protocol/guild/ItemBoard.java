/*
 * Builds request 23001 for a target given either as an x/y position or as a typed long value, and
 * reads back a round number plus a list of board entries. Whichever setter ran last decides the
 * payload form, since setPosition and setTarget both overwrite targetType. parseResponse builds
 * the list under a lock and getList reads it under the same lock, so a reader on another thread
 * gets the finished list.
 */
package com.belleria.war2victory.protocol.guild;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class ItemBoard extends ProtocolRequest {

    private int round;
    private int posX;
    private int posY;
    private int targetType;
    private long targetValue;
    private List entries;
    private List list;
    private int count;
    private final Object lock = new Object();

    public ItemBoard() {
        protocolId = 23001;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer out = super.buildPayload(); 
        out.writeInt(targetType);
        // Type 1 (setPosition) sends posX and posY; every type set through setTarget sends
        // targetValue.
        if (targetType != 1) {
            out.writeLong(targetValue);
        }
        else {
            out.writeInt(posX);
            out.writeInt(posY);
        }
        return out;
    }

    public final void setPosition(int x, int y) {
        targetType = 1;
        posX = x;
        posY = y;
    }

    /**
     * Type 1 is rejected because that code selects the position form in buildPayload; any other
     * value, such as 0 or 2, is accepted and sent as a long.
     */
    public final void setTarget(int type, long value) {
        if (type == 1) {
            throw new IllegalArgumentException("targetType can Not equal 1 in this method!");
        }
        targetType = type;
        targetValue = value;
    }

    @Override
    public final void parseResponse(PacketBuffer in) {
        // Only state 1 carries data; any other state leaves round, count and the previous list as
        // they were.
        switch (stateCode) {
            case 1:
                synchronized (lock) {
                    round = in.readInt();
                    count = in.readInt();
                    entries = new ArrayList();
                    for (int i = 0; i < count; ++i) {
                        BoardEntry entry = new BoardEntry();
                        entry.count = in.readInt();
                        entry.icon = in.readString("UTF-8");
                        entry.name = in.readString("UTF-8");
                        entry.rank = in.readInt();
                        entry.pinned = in.readInt();
                        entry.text = in.readString("UTF-8");
                        entry.desc = in.readString("UTF-8");
                        // pinned entries go to the front
                        if (entry.pinned == 1) {
                            // Inserting at index 0 puts pinned entries in reverse arrival order:
                            // pinned A then pinned B yields B, A, followed by the unpinned entries
                            // in their original order.
                            entries.add(0, entry);
                        }
                        else {
                            entries.add(entry);
                        }
                    }
                    list = entries;
                }
                break;
        }
    }

    public final int getRound() {
        return round;
    }

    public final List getList() {
        synchronized (lock) {
            return list;
        }
    }

    public final int getCount() {
        return count;
    }
    
}
