/*
 * Requests the resource list with no fields beyond the base payload, and turns a state-1 reply
 * into ResourceEntry objects held in entries.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * Protocol 1015: reads a counted list of {@link ResourceEntry}.
 */
public final class ResourceListProtocol extends ProtocolRequest {
    public ArrayList entries = new ArrayList();
    public int count;

    public ResourceListProtocol() {
        protocolId = 1015;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
        switch (stateCode) {
            case 1:
                // Clearing first makes each reply replace the list rather than extend it. With a
                // count of zero or less, the loop never runs and the list stays empty.
                entries.clear();
                count = message.readInt();

                for (int i = 0; i < count; i++) {
                    final ResourceEntry entry = new ResourceEntry(this);
                    // Entries are read back to back, so the id, name, amount layout must match the
                    // server exactly or every later entry is misread.
                    entry.id = message.readLong();
                    entry.name = message.readString("UTF-8");
                    entry.amount = message.readLong();
                    entries.add(entry);
                }
                break;
        }
    }
}
