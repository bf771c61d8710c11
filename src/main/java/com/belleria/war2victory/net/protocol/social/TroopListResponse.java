/*
 * Decodes reward entries as protocol 7006 on state code 1, replacing entries with a new list of
 * RewardEntry objects. parseResponse and getEntries hold the same lock, so the list is swapped as
 * one step with respect to getEntries.
 */
package com.belleria.war2victory.net.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.RewardEntry;

import java.util.ArrayList;
import java.util.List;

public final class TroopListResponse extends ProtocolRequest
{
    private final Object lock = new Object();
    
    private int headerValue;
    
    private int count;
    
    private List entries;
    
    public TroopListResponse()
    {
        protocolId = 7006;
    }
    
    @Override
    public final void parseResponse(PacketBuffer is)
    {
        synchronized (lock)
        {
            switch (stateCode)
            {
            case 1:
                headerValue = is.readInt();
                count = is.readInt();
                entries = new ArrayList(count);
                for (int j = 0; j < count; j++)
                {
                    RewardEntry reward = new RewardEntry();
                    // The read order kind, id, name, amount, extra, quality, level must match the
                    // stream. label is not sent; it is copied from name.
                    reward.kind = is.readByte();
                    reward.id = is.readInt();
                    reward.name = is.readString("UTF-8");
                    reward.label = reward.name;
                    reward.amount = is.readInt();
                    reward.extra = is.readInt();
                    reward.quality = is.readInt();
                    reward.level = is.readInt();
                    entries.add(reward);
                }
                
                break;
            default:
                break;
            }
        }
    }
    
    public final List getEntries()
    {
        synchronized (lock)
        {
            // Before any state 1 reply, this returns an empty list instead of null. The list it
            // returns is the field itself, not a copy.
            if (entries == null)
                entries = new ArrayList(0);
            return entries;
        }
    }
}
