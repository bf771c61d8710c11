/*
 * Sends a move as protocol 7001. The fields are set directly or through copyFrom. The reply gives
 * an int result on state code 1, or a message on -2.
 */
package com.belleria.war2victory.net.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.game.state.ListItem;
import com.belleria.war2victory.net.ProtocolRequest;

public final class MoveRequest extends ProtocolRequest
{
    public int posX;
    
    public int posY;
    
    public int level;
    
    public Byte type;
    
    public String extra;
    
    public int result;
    
    public MoveRequest()
    {
        protocolId = 7001;
    }
    
    @Override
    public final PacketBuffer buildPayload()
    {
        PacketBuffer os = super.buildPayload();
        os.writeInt(posX);
        os.writeInt(posY);
        os.writeInt(level);
        // type must be non-null here, because unboxing a null Byte throws NullPointerException.
        // copyFrom sets it from item.flags.
        os.writeByte(type.byteValue());
        // extra is written only when type is 1. For any other type the payload ends after the type
        // byte.
        if (type.byteValue() == 1)
            os.writeString(extra);
        return os;
    }
    
    @Override
    public final void parseResponse(PacketBuffer is)
    {
        switch (stateCode)
        {
        case 1:
            result = is.readInt();
            break;
        case -2:
            message = is.readString("UTF-8");
            break;
        default:
            break;
        }
    }
    
    public final void copyFrom(ListItem item)
    {
        // slotIndex goes to posX and count goes to posY; these are the first two ints of the
        // payload.
        posX = item.slotIndex;
        posY = item.count;
        level = item.level;
        type = item.flags;
        extra = item.label;
    }
}
