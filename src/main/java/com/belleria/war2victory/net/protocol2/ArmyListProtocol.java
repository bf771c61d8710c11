/*
 * Requests an army list with no fields beyond the base payload, and turns a state-1 reply into
 * ArmyListEntry objects kept in entries.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * Protocol 1014: reads a counted list of {@link ArmyListEntry}.
 */
public final class ArmyListProtocol extends ProtocolRequest {
    public ArrayList entries = new ArrayList();
    public int count;

    public ArmyListProtocol() {
        protocolId = 1014;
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
                // Clearing first makes a second reply replace the list instead of appending to it;
                // other states leave the last list untouched.
                entries.clear();
                // The count prefix drives the loop; zero or a negative value leaves the list
                // empty.
                count = message.readInt();

                for (int i = 0; i < count; i++) {
                    final ArmyListEntry entry = new ArmyListEntry(this);
                    // Fields are read in the server's order: id, level, name, power, guild.
                    // Changing that order shifts every later read, including those of the
                    // following entries.
                    entry.id = message.readInt();
                    entry.level = message.readInt();
                    entry.name = message.readString("UTF-8");
                    entry.power = message.readInt();
                    entry.guild = message.readString("UTF-8");
                    entries.add(entry);
                }
                break;
        }
    }
}
