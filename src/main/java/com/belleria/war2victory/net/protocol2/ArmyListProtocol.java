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
    public final com.a.b.a.a.b buildPayload() {
        com.a.b.a.a.b payload = super.buildPayload();
        return payload;
    }

    @Override
    public final void parseResponse(com.a.b.a.a.b message) {
        switch (stateCode) {
            case 1:
                // Cleared first so that a reused instance does not append to entries from an
                // earlier reply.
                entries.clear();
                // A count of zero or less leaves entries empty.
                count = message.a();

                for (int i = 0; i < count; i++) {
                    final ArmyListEntry entry = new ArmyListEntry(this);
                    // Five reads per entry in this order; any mismatch shifts every later entry.
                    entry.id = message.a();
                    entry.level = message.a();
                    entry.name = message.a("UTF-8");
                    entry.power = message.a();
                    entry.guild = message.a("UTF-8");
                    entries.add(entry);
                }
                break;
        }
    }
}
