/*
 * Request with protocol id 19005 that adds nothing to the base payload. On state code 1 it reads a
 * version int and a record count, then that many CityRecord entries into records. Each record
 * takes fourteen reads in a fixed order: a long id, six ints, four UTF-8 strings and three ints.
 */
package com.belleria.war2victory.e.a.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class RecordList extends ProtocolRequest {
    public ArrayList records;
    public int version;
    public int recordCount;

    public RecordList() {
        protocolId = 19005;
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
        // Any other state code returns at once, so records keeps its previous value and is null
        // before the first successful parse.
        if (stateCode != 1) {
            return;
        }
        version = input.readInt();
        recordCount = input.readInt();
        // The count becomes the list's initial capacity. A negative count makes the ArrayList
        // constructor throw IllegalArgumentException, and zero yields an empty list.
        records = new ArrayList(recordCount);
        for (int i = 0; i < recordCount; i++) {
            CityRecord rec = new CityRecord();
            rec.id = input.readLong();
            rec.kind = input.readInt();
            rec.level = input.readInt();
            rec.posX = input.readInt();
            rec.posY = input.readInt();
            rec.status = input.readInt();
            rec.power = input.readInt();
            // The four strings sit between the power int and the troops int, so they must be read
            // at exactly this point.
            rec.name = input.readString("UTF-8");
            rec.ownerName = input.readString("UTF-8");
            rec.allianceName = input.readString("UTF-8");
            rec.description = input.readString("UTF-8");
            rec.troops = input.readInt();
            rec.defense = input.readInt();
            rec.resource = input.readInt();
            records.add(rec);
        }
    }
}
