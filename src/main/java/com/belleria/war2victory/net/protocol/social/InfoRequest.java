/*
 * Pages through GoodsInfo data as protocol 7007. setPage stores the page index and size that
 * buildPayload writes. parseResponse builds a fresh GoodsInfo on state code 1, and getInfo hands
 * out the current one. Both methods hold lock, so getInfo never returns an object that
 * parseResponse is still filling.
 */
package com.belleria.war2victory.net.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.data.net.message.GoodsInfo;

public final class InfoRequest extends ProtocolRequest
{
    private GoodsInfo info;
    
    private int pageIndex;
    
    private int pageSize;
    
    private final Object lock = new Object();
    
    public InfoRequest()
    {
        protocolId = 7007;
    }
    
    @Override
    public final PacketBuffer buildPayload()
    {
        PacketBuffer os = super.buildPayload();
        os.writeInt(pageIndex);
        os.writeInt(pageSize);
        return os;
    }
    
    /**
     * Call this before sending. The fields default to 0, so an unset request writes page 0 and
     * size 0.
     */
    public final void setPage(int page, int pageSize)
    {
        pageIndex = page;
        this.pageSize = pageSize;
    }
    
    @Override
    public final void parseResponse(PacketBuffer is)
    {
        synchronized (lock)
        {
            switch (stateCode)
            {
            case 1:
                // A new object per response, so a GoodsInfo returned earlier is not replaced in
                // place.
                info = new GoodsInfo();
                info.parse(is);
                break;
            default:
                break;
            }
        }
    }
    
    public final GoodsInfo getInfo()
    {
        synchronized (lock)
        {
            // Never returns null: before any state 1 response it returns a blank GoodsInfo.
            if (info == null)
                info = new GoodsInfo();
            return info;
        }
    }
}
