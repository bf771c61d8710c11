/*
 * Reads protocol 14022 replies into a list of ListItem rows, sending only the base payload. On
 * state code 1 it reads a row count. Each row holds a long id, a name, eleven ints and an extra
 * flag, optionally followed by a trailing block. The items list is cleared and refilled in place;
 * other state codes leave it untouched.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ItemListResponse extends ProtocolRequest
{
    public ArrayList items;
    
    public ItemListResponse() {
        items = new ArrayList();
        protocolId = 14022;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        switch (stateCode) {
            case 1: {
                final int n = buffer.readInt();
                items.clear();
                for (int i = 0; i < n; ++i) {
                    final ListItem listItem = new ListItem();
                    listItem.id = buffer.readLong();
                    listItem.name = buffer.readString("UTF-8");
                    // Officer pictures are keyed by the officer's name, as the 14042 rows load them.
                    listItem.iconKey = listItem.name;
                    // The officer row of 11027: rank (the screen's typeIndex), level, power, hp,
                    // type, id, attack, defense, state, owner, speed.
                    listItem.typeIndex = buffer.readInt();
                    listItem.level = buffer.readInt();
                    listItem.valueC = buffer.readInt();
                    listItem.valueD = buffer.readInt();
                    listItem.valueE = buffer.readInt();
                    listItem.valueF = buffer.readInt();
                    listItem.attack = buffer.readInt();
                    listItem.defense = buffer.readInt();
                    listItem.valueI = buffer.readInt();
                    listItem.valueJ = buffer.readInt();
                    listItem.valueK = buffer.readInt();
                    // speed is a copy of valueK, so the same wire value is reachable under both
                    // names.
                    listItem.speed = listItem.valueK;
                    listItem.extraFlag = buffer.readInt();
                    // the extra block is only present when the flag is 1
                    if (listItem.extraFlag == 1) {
                        listItem.extraStamp = buffer.readLong();
                        listItem.extraValueA = buffer.readInt();
                        listItem.extraValueB = buffer.readInt();
                    }
                    items.add(listItem);
                }
                break;
            }
        }
    }
}
