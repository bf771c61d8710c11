/*
 * Sends an int selector and, on state code 1, replaces its entries with the SelectionItem rows
 * that follow a count.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class SelectionReply extends ProtocolRequest {

    private int selector;
    public int count;
    public ArrayList entries;

    public SelectionReply() {
        protocolId = 11044;
        this.entries = new ArrayList();
    }

    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer packet = super.buildPayload();
        packet.writeInt(this.selector);
        return packet;
    }

    @Override
    public final void parseResponse(PacketBuffer packet) {
        switch (stateCode) {
            case 1:
                // Clearing first keeps a second state-1 reply from appending to the first. A reply
                // with another code leaves the previous rows and count.
                entries.clear();
                count = packet.readInt();
                for (int n = 0; n < count; ++n) {
                    SelectionItem selectionItem = new SelectionItem(this);
                    // Each row is read as long key, UTF-8 title, int level, kind byte and UTF-8
                    // note. With count 0 the list stays empty.
                    selectionItem.key = packet.readLong();
                    selectionItem.title = packet.readString("UTF-8");
                    selectionItem.level = packet.readInt();
                    selectionItem.kind = packet.readByte();
                    selectionItem.note = packet.readString("UTF-8");
                    entries.add(selectionItem);
                }
                break;
        }
    }

    public final void setSelector(int selector) {
        this.selector = selector;
    }

}
