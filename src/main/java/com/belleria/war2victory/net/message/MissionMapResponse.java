package com.belleria.war2victory.net.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.HashMap;

/**
 * Protocol 22002 request that sends count and, when the state code is 1, parses one Mission per
 * reply. The mission is stored in missions under its id, so successive replies add up in one map
 * and a repeated id replaces the earlier mission.
 */
public final class MissionMapResponse extends ProtocolRequest {

    public MissionMapResponse() {
        super();
        missions = new HashMap();
        lock = new Object();
        protocolId = 22002;
    }

    public HashMap missions;
    public int count;
    /**
     * A per-instance monitor, taken here only by parseResponse.
     */
    public Object lock;

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer payload = super.buildPayload();
        payload.writeInt(count);
        return payload;
    }

    public final Mission getMission(int id) {
        // Returns null for an unknown id; int ids are autoboxed to Integer keys.
        return missions.containsKey(id) ? (Mission)missions.get(id) : null;
    }

    @Override
    public final void parseResponse(PacketBuffer payload) {
        synchronized (lock) {
            switch (stateCode) {
                case 1:
                    int id = payload.readInt();
                    Mission mission = new Mission(this);
                    mission.id = id;
                    mission.type = payload.readInt();
                    mission.condition = new Announcement();
                    mission.condition.read(payload);
                    // The type selects the tail that follows the condition: 1 reads a PlayerList,
                    // 2 reads one byte, 3 reads a CityList into target and 4 reads one into bonus.
                    // Any other type reads nothing more, so those fields stay null or 0.
                    switch (mission.type) {
                        case 1:
                            mission.reward = new PlayerList();
                            mission.reward.read(payload);
                            break;
                        case 2:
                            mission.flag = payload.readByte();
                            break;
                        case 3:
                            mission.target = new CityList();
                            mission.target.read(payload);
                            break;
                        case 4:
                            mission.bonus = new CityList();
                            mission.bonus.read(payload);
                            break;
                    }
                    // With or without the remove, put leaves the newest mission under that id.
                    if (missions.containsKey(mission.id)) {
                        missions.remove(mission.id);
                    }
                    missions.put(mission.id, mission);
                    break;
            }
        }
    }

}
