/*
 * Sends session details as protocol 6: the user id, the connection count as text, a fixed key
 * string, and the client, install and device ids from DeviceInfo. The reply body is not read.
 */
package com.belleria.war2victory.net.protocol.account;

import com.socket.tcp.client.io.PacketBuffer;
import com.gamelib.util.device.DeviceInfo;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.PersistentRequest;

public final class SessionRequest extends PersistentRequest
{
    public SessionRequest()
    {
        protocolId = 6;
    }
    
    @Override
    public final PacketBuffer buildPayload()
    {
        PacketBuffer os = super.buildPayload();
        os.writeString(GlobalConfig.userId);
        os.writeString(Integer.toString(GlobalConfig.CONNECT_COUNT));
        os.writeString("YOUR_APP_KEY");
        os.writeString(DeviceInfo.getClientId(GameActivity.instance));
        // This unnamed empty field sits between the client id and the install id. It must stay
        // there so the following fields keep their positions.
        os.writeString("");
        os.writeString(DeviceInfo.getInstallId(GameActivity.instance));
        os.writeString(DeviceInfo.getDeviceId(GameActivity.instance));
        return os;
    }
    
    @Override
    public final void parseResponse(PacketBuffer is)
    {
    }
}
