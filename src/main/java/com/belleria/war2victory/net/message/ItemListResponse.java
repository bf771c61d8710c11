/*
 * Parses protocol 22001. When the state code is 1 it reads a count and then that many id and name
 * pairs into items.
 */
package com.belleria.war2victory.net.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class ItemListResponse extends ProtocolRequest {

    public ItemListResponse() {
        super();
        protocolId = 22001;
    }

    public List items;

    @Override
    public final void parseResponse(PacketBuffer payload) {
        switch (stateCode) {
            case 1:
                {
                    int itemCount = payload.readInt();
                    // A fresh list is made on each success, so an earlier items reference is left
                    // untouched. Other states keep the previous list, which is null before the
                    // first success.
                    this.items = new ArrayList();
                    for (int i = 0; i < itemCount; ++i) {
                        ItemEntry entry = new ItemEntry();
                        entry.id = payload.readInt();
                        entry.name = payload.readString("UTF-8");
                        this.items.add(entry);
                    }
                }
                break;
        }
    }

}
