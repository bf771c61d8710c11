/*
 * Request with protocol id 19009 that adds nothing to the base payload. On state code 1 it reads
 * an int count, then that many BuildingInfo objects into units, each reading its own fields
 * through readFrom.
 */
package com.belleria.war2victory.e.a.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.BuildingInfo;

import java.util.ArrayList;
import java.util.List;

public final class UnitListReply extends ProtocolRequest {
    public List units;

    public UnitListReply() {
        protocolId = 19009;
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
        switch (stateCode) {
            case 1:
                // A negative n makes the ArrayList constructor throw, zero gives an empty list,
                // and other state codes leave units as it was.
                int n = input.readInt();
                units = new ArrayList(n);
                for (int i = 0; i < n; i++) {
                    BuildingInfo info = new BuildingInfo();
                    info.readFrom(input);
                    units.add(info);
                }
                break;
        }
    }
}
