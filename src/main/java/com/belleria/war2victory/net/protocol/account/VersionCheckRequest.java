/*
 * Asks for a version check as protocol 5. On state code 1 it reads an update type byte. When that
 * byte is non-zero it also reads the new version, a display message with its placeholders filled
 * in, and a url.
 */
package com.belleria.war2victory.net.protocol.account;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.GameInfo;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.PersistentRequest;

public final class VersionCheckRequest extends PersistentRequest
{
    public byte updateType;
    
    public String message5;
    
    public String newVersion;
    
    public String url;
    
    public VersionCheckRequest()
    {
        protocolId = 5;
    }
    
    @Override
    public final PacketBuffer buildPayload()
    {
        PacketBuffer os = super.buildPayload();
        os.writeString(GlobalConfig.userId);
        os.writeString("add");
        os.writeString("0010640021");
        os.writeString("zh");
        os.writeString(GameInfo.versionName);
        os.writeString("AND");
        return os;
    }
    
    @Override
    public final void parseResponse(PacketBuffer is)
    {
        switch (stateCode)
        {
        case 1:
            updateType = is.readByte();
            // When updateType is 0 the reply carries nothing more. In that case newVersion,
            // message5 and url keep whatever an earlier response left.
            if (updateType != 0)
            {
                newVersion = is.readString("UTF-8");
                message5 = is.readString("UTF-8");
                // newVersion is read first so it can fill its placeholder. Example: with
                // versionName "1.2" and newVersion "1.3", "{CURRENT_VERSION} to {NEW_VERSION}"
                // becomes "1.2 to 1.3".
                message5 = message5.replace("{CURRENT_VERSION}", GameInfo.versionName);
                message5 = message5.replace("{NEW_VERSION}", newVersion);
                url = is.readString("UTF-8");
            }
            break;
        default:
            break;
        }
    }
}
