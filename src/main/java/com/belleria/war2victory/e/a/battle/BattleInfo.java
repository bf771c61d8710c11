/*
 * Request with protocol id 19001 that adds nothing to the base payload and fills its fields only
 * when stateCode is 1. The response is read strictly in stream order: six shorts, a byte count of
 * Participant entries, a seed long and two UTF-8 strings.
 */
package com.belleria.war2victory.e.a.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class BattleInfo extends ProtocolRequest {
    public short mapWidth;
    public short weather;
    public short mapHeight;
    public short turn;
    public short phase;
    public short season;
    public byte entryCount;
    public ArrayList entries;
    public long seed;
    public String title;
    public String summary;

    public BattleInfo() {
        protocolId = 19001;
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
        switch (stateCode) {
            case 1:
                mapWidth = input.readShort();
                weather = input.readShort();
                mapHeight = input.readShort();
                turn = input.readShort();
                phase = input.readShort();
                season = input.readShort();
                // entryCount is a signed byte, so 0 or a negative value leaves entries as an empty
                // list.
                entryCount = input.readByte();
                entries = new ArrayList();
                for (int i = 0; i < entryCount; i++) {
                    Participant p = new Participant();
                    // Each participant arrives as value long, name string, then slot short, which
                    // is not the order its fields are declared in.
                    p.value = input.readLong();
                    p.name = input.readString("UTF-8");
                    p.slot = input.readShort();
                    entries.add(p);
                }
                // The seed and the two strings come after every participant, so a wrong per-entry
                // read shifts all three.
                seed = input.readLong();
                title = input.readString("UTF-8");
                summary = input.readString("UTF-8");
                break;
        }
    }
}
