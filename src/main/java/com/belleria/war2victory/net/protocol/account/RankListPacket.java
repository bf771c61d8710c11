/*
 * Requests a ranking list as protocol 2. On state code 1 it replaces the contents of entries with
 * RankItem rows decoded from the reply, then sorts them with this class's own compare. The same
 * list object is reused across responses.
 */
package com.belleria.war2victory.net.protocol.account;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.GameInfo;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.PersistentRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class RankListPacket extends PersistentRequest implements Comparator
{
    public int count;
    
    public ArrayList entries;
    
    public RankListPacket()
    {
        protocolId = 2;
        entries = new ArrayList();
    }
    
    @Override
    public final PacketBuffer buildPayload()
    {
        PacketBuffer os = super.buildPayload();
        os.writeString(GlobalConfig.userId);
        os.writeString("add");
        os.writeString("0010640021");
        os.writeString("zh");
        os.writeString("AND");
        os.writeInt(2);
        os.writeString(GameInfo.versionName);
        return os;
    }
    
    @Override
    public final void parseResponse(PacketBuffer is)
    {
        switch (stateCode)
        {
        case 1:
            // count comes from the stream and drives the loop, so a count of 0 leaves entries
            // empty.
            count = is.readInt();
            // Clearing before the loop keeps rows from a previous response from mixing with the
            // new ones.
            entries.clear();
            for (int i = 0; i < count; i++)
            {
                RankItem item = new RankItem(is);
                entries.add(item);
            }
            Collections.sort(entries, this);
            break;
        default:
            break;
        }
    }
    
    // Higher score first, then higher seq.
    @Override
    public final int compare(Object lhs, Object rhs)
    {
        RankItem first = (RankItem) lhs;
        RankItem second = (RankItem) rhs;
        // Example: scores 50 and 80 give 80 - 50 = 30, which is positive, so the 80 row sorts
        // first. Equal scores with seq 3 and 5 give 5 - 3 = 2, so seq 5 comes first.
        int diff = second.score - first.score;
        if (diff == 0)
            diff = second.seq - first.seq;
        return diff;
    }
}
