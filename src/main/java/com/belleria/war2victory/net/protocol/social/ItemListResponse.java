/*
 * Searches items by keyword as protocol 7003. On state code 1 it decodes count ItemEntry rows into
 * a new list each time.
 */
package com.belleria.war2victory.net.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.game.ui.item.ItemEntry;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ItemListResponse extends ProtocolRequest
{
    public String keyword;
    
    public ArrayList items;
    
    public int count;
    
    public ItemListResponse()
    {
        protocolId = 7003;
    }
    
    @Override
    public final PacketBuffer buildPayload()
    {
        PacketBuffer os = super.buildPayload();
        os.writeString(keyword);
        return os;
    }
    
    @Override
    public final void parseResponse(PacketBuffer is)
    {
        switch (stateCode)
        {
        case 1:
            count = is.readInt();
            // A fresh list is made per response, so a list taken from an earlier reply is not
            // altered. count only sets the initial capacity and bounds the loop.
            items = new ArrayList(count);
            for (int i = 0; i < count; i++)
            {
                ItemEntry item = new ItemEntry();
                item.price = is.readInt();
                item.description = is.readString("UTF-8");
                item.title = is.readString("UTF-8");
                item.count = is.readInt();
                // Every decoded entry starts disabled, whatever the stream contains.
                item.enabled = false;
                items.add(item);
            }
            break;
        default:
            break;
        }
    }
}
