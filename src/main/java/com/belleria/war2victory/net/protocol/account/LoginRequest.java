/*
 * Sends the login message as protocol 1. The payload mixes user state, fixed literals, an SSL flag
 * and the game version. For state codes 1 and 2 it reads the reply into public fields and copies
 * one of them into GlobalConfig.
 */
package com.belleria.war2victory.net.protocol.account;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.GameInfo;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.PersistentRequest;

public final class LoginRequest extends PersistentRequest
{
    public int resultCode;
    
    public String token;
    
    public int level;
    
    public String nickname;
    
    public String serverAddress;
    
    public long timestamp7;
    
    public LoginRequest()
    {
        protocolId = 1;
    }
    
    @Override
    public final PacketBuffer buildPayload()
    {
        PacketBuffer os = super.buildPayload();
        os.writeString(GlobalConfig.userId);
        os.writeString("add");
        os.writeString("0010640021");
        os.writeString("zh");
        // The SSL flag is a single byte: 1 when GlobalConfig.useSsl is set, 0 otherwise.
        os.writeByte(GlobalConfig.useSsl ? (byte) 1 : (byte) 0);
        os.writeInt(GlobalConfig.CONNECT_COUNT);
        os.writeString("AND");
        os.writeInt(2);
        os.writeString(GameInfo.versionName);
        return os;
    }
    
    @Override
    public final void parseResponse(PacketBuffer is)
    {
        // Codes 1 and 2 share one read path. Any other code leaves every field at its value from
        // an earlier call.
        switch (stateCode)
        {
            case 1:
            case 2:
            {
                timestamp7 = is.readLong();
                resultCode = is.readInt();
                nickname = is.readString("UTF-8");
                token = is.readString("UTF-8");
                level = is.readInt();
                // The reads must stay in this order, because each one consumes the next field of
                // the stream. serverAddress is also stored in GlobalConfig.resourceVersion, so
                // code reading that setting sees the value from the last successful login.
                serverAddress = is.readString("UTF-8");
                GlobalConfig.resourceVersion = serverAddress;
            }
                break;
            default:
                break;
        }
    }
}
