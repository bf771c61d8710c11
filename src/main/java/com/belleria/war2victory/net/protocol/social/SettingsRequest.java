/*
 * Sends three ints as protocol 7008, in the order mode, level, slot, as stored by setSlots. The
 * reply body is not read.
 */
package com.belleria.war2victory.net.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class SettingsRequest extends ProtocolRequest
{
    private int mode;
    
    private int level;
    
    private int slot;
    
    public SettingsRequest()
    {
        protocolId = 7008;
    }
    
    @Override
    public final PacketBuffer buildPayload()
    {
        PacketBuffer os = super.buildPayload();
        os.writeInt(mode);
        os.writeInt(level);
        os.writeInt(slot);
        return os;
    }
    
    /**
     * Call this before sending. Without it, all three fields are written as their default 0.
     */
    public final void setSlots(int m, int l, int s)
    {
        mode = m;
        level = l;
        slot = s;
    }
    
    @Override
    public final void parseResponse(PacketBuffer is)
    {
    }
}
