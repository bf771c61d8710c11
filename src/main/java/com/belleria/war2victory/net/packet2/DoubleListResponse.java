/*
 * Sends only the base payload under protocol 14025. On state code 1 it reads a total, then two
 * count-prefixed lists: RewardInfo records first, then StageInfo records, each built directly from
 * the buffer.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.RewardInfo;
import com.belleria.war2victory.net.packet.StageInfo;

import java.util.ArrayList;

public final class DoubleListResponse extends ProtocolRequest
{
    public ArrayList listOne;
    public ArrayList listTwo;
    public int total;
    
    public DoubleListResponse() {
        listOne = new ArrayList();
        listTwo = new ArrayList();
        protocolId = 14025;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        switch (stateCode) {
            case 1: {
                total = buffer.readInt();
                final int firstCount = buffer.readInt();
                // Both lists are cleared and refilled in place, so they are the same objects
                // across replies. The second count can only be read after every RewardInfo has
                // consumed its bytes.
                listOne.clear();
                for (int i = 0; i < firstCount; ++i) {
                    listOne.add(new RewardInfo(buffer));
                }
                final int secondCount = buffer.readInt();
                listTwo.clear();
                for (int j = 0; j < secondCount; ++j) {
                    listTwo.add(new StageInfo(buffer));
                }
                break;
            }
        }
    }
}
