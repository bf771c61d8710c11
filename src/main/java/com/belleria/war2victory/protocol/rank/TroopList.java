/*
 * Handles request 10005, reading on state 1 a counted list of Troop records that findTroop
 * searches and getTroops returns.
 */
package com.belleria.war2victory.protocol.rank;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class TroopList extends ProtocolRequest {

    private int count;
    private List troops;

    public TroopList() {
        protocolId = 10005;
    }

    /**
     * Linear scan returning the first troop with a matching id, or null if none matches; it
     * expects a state 1 reply to have been parsed first, since troops starts out null.
     */
    public final Troop findTroop(int id) {
        for (int i = 0; i < troops.size(); i++) {
            if (((Troop) troops.get(i)).id == id) {
                return (Troop) troops.get(i);
            }
        }

        return null;
    }

    @Override
    public final void parseResponse(PacketBuffer in) {
        switch (stateCode) {
            case 1:
                count = in.readInt();
                troops = new ArrayList();
                for (int i = 0; i < count; ++i) {
                    Troop troop = new Troop();
                    troop.id = in.readInt();
                    troop.name = in.readString("UTF-8");
                    troop.level = in.readInt();
                    troop.power = in.readInt();
                    troops.add(troop);
                }
                break;
        }
    }

    public final List getTroops() {
		return troops;
	}

}
