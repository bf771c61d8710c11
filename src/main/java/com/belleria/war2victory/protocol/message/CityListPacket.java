/*
 * Parses protocol 8005 replies into ArmyInfo records, sorts them by category into side lists, and
 * looks records up by uid. On state 1 every list is cleared first. The ArmyInfo constructor then
 * decodes each record straight from the buffer, and the record is added to cities and, for
 * categories 3 to 7, 10 and 11, to one side list as well. The trailing name string is read after
 * the last record. findCity searches cities first and then the list held by the 12001 request
 * object.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.ListSyncProtocol;

import java.util.ArrayList;

public final class CityListPacket extends ProtocolRequest {
    public int total;
    public String name;
    public int count;
    public ArrayList cities;
    public ArrayList mines;
    public ArrayList farms;
    public ArrayList barracks;
    public ArrayList walls;
    public ArrayList others;

    public CityListPacket() {
        this.protocolId = 8005;
        this.cities = new ArrayList();
        this.mines = new ArrayList();
        this.farms = new ArrayList();
        this.barracks = new ArrayList();
        this.walls = new ArrayList();
        this.others = new ArrayList();
    }

    /**
     * A match in cities wins over one in the 12001 list. The 12001 request object is fetched on
     * every call, even when the first loop returns. Each record's int uid is widened to long for
     * the comparison.
     */
    public final ArmyInfo findCity(long uid) {
        int listIndex = 0;
        int count = this.count;
        ListSyncProtocol listProtocol = (ListSyncProtocol) NetworkManager.getInstance().createRequest(12001);
        ArmyInfo info;

        for(int index = 0; index < count; ++index) {
            info = (ArmyInfo)this.cities.get(index);
            if (info.uid == uid) {
                return info;
            }
        }

        // Fall back to the list kept by protocol 12001
        for(; listIndex < listProtocol.count; ++listIndex) {
            info = (ArmyInfo)listProtocol.entries.get(listIndex);
            if (info.uid == uid) {
                return info;
            }
        }

        return null;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                this.cities.clear();
                this.mines.clear();
                this.farms.clear();
                this.barracks.clear();
                this.walls.clear();
                this.others.clear();
                this.total = buffer.readInt();
                this.count = buffer.readInt();

                for(int index = 0; index < this.count; ++index) {
                    ArmyInfo info = new ArmyInfo(buffer);
                    this.cities.add(info);
                    // Categories 7, 10 and 11 all go to others with group 0. Any other category
                    // stays only in cities, and its group keeps the 0 it had after construction.
                    switch (info.category) {
                        case 3:
                            info.group = 3;
                            this.mines.add(info);
                            break;
                        case 4:
                            info.group = 4;
                            this.barracks.add(info);
                            break;
                        case 5:
                            info.group = 5;
                            this.walls.add(info);
                            break;
                        case 6:
                            info.group = 6;
                            this.farms.add(info);
                            break;
                        case 7:
                            info.group = 0;
                            this.others.add(info);
                            break;
                        case 10:
                            info.group = 0;
                            this.others.add(info);
                            break;
                        case 11:
                            info.group = 0;
                            this.others.add(info);
                    }
                }

                this.name = buffer.readString("UTF-8");
            default:
        }
    }
}
