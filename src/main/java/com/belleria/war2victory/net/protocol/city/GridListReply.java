/*
 * Requests a page of officers and decodes it. The payload adds the seed int and a fixed 10. A
 * state-1 reply gives a sequence, flags and a count, followed by that many short OfficerInfo
 * records.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class GridListReply extends ProtocolRequest {

    public int sequence;
    public int flags;
    public int itemCount;
    public ArrayList items;
    private int seed;

    public GridListReply() {
        protocolId = 11025;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer packet = super.buildPayload();
        packet.writeInt(this.seed);
        packet.writeInt(10);
        return packet;
    }

    @Override
    public final void parseResponse(PacketBuffer packet) {
        switch (stateCode) {
            case 1: {
                sequence = packet.readInt();
                flags = packet.readInt();
                itemCount = packet.readInt();

                // items is rebuilt on each state-1 parse, so earlier results are dropped. Before
                // the first such parse it is null.
                items = new ArrayList(itemCount);

                for (int i = 0; i < itemCount; i++) {
                    OfficerInfo officerInfo = new OfficerInfo();
                    officerInfo.key = packet.readLong();
                    // This layout puts rank before name, unlike the longer officer lists, and ends
                    // with a mark int. Reading in any other order misaligns every later item.
                    officerInfo.rank = packet.readInt();
                    officerInfo.name = packet.readString("UTF-8");
                    officerInfo.level = packet.readInt();
                    officerInfo.power = packet.readInt();
                    officerInfo.hp = packet.readInt();
                    officerInfo.type = packet.readInt();
                    officerInfo.id = packet.readInt();
                    officerInfo.mark = packet.readInt();
                    items.add(officerInfo);
                }
                break;
            }

            default:
                break;
        }
    }
}
