/*
 * Builds the device report sent as protocol 3. The payload is the parent's buildPayload output
 * followed by a fixed sequence of strings: user state from GlobalConfig, fixed literals, and
 * device, OS, network, display, operator and install details gathered through DeviceInfo and
 * GameActivity.instance, ending with the game version. parseResponse reads nothing, so any reply
 * body is ignored.
 */
package com.belleria.war2victory.net.protocol.account;

import android.os.Build;

import com.socket.tcp.client.io.PacketBuffer;
import com.gamelib.util.device.DeviceInfo;
import com.gamelib.util.device.TextUtil;
import com.belleria.war2victory.GameInfo;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolRequest;

public final class DeviceInfoRequest extends ProtocolRequest
{
    @Override
    public final PacketBuffer buildPayload()
    {
        PacketBuffer os = super.buildPayload();
        os.writeString(GlobalConfig.userId);
        // The connection count goes out as decimal text, so 3 becomes "3". LoginRequest writes the
        // same value as a raw int.
        os.writeString(Integer.toString(GlobalConfig.CONNECT_COUNT));
        os.writeString("YOUR_APP_KEY");
        os.writeString("0010640021");
        os.writeString(DeviceInfo.getDeviceId(GameActivity.instance));
        // Manufacturer and model are sanitized separately, then joined by one space into a single
        // string field.
        os.writeString((new StringBuilder()).append(TextUtil.sanitize(Build.MANUFACTURER)).append(" ").append(TextUtil.sanitize(Build.MODEL)).toString());
        os.writeString(DeviceInfo.getSystemInfo());
        os.writeString(DeviceInfo.getNetworkInfo(GameActivity.instance));
        os.writeString(DeviceInfo.getDisplayInfo(GameActivity.instance));
        os.writeString(TextUtil.sanitize(Build.VERSION.RELEASE));
        os.writeString(DeviceInfo.getBuildInfo());
        os.writeString(DeviceInfo.getOperatorInfo(GameActivity.instance));
        os.writeString(DeviceInfo.getInstallId(GameActivity.instance));
        os.writeString(DeviceInfo.getAppInfo(GameActivity.instance));
        os.writeString(DeviceInfo.getClientId(GameActivity.instance));
        os.writeString(GameInfo.versionName);
        // Fields are written in sequence with no tags. Removing or reordering any write, including
        // these empty ones, shifts every field after it.
        os.writeString("");
        os.writeString("");
        os.writeString("");
        os.writeString("");
        os.writeString("");
        os.writeString("");
        os.writeString("");
        os.writeString("");
        return os;
    }
    
    @Override
    public final void parseResponse(PacketBuffer is)
    {
    }
    
    public DeviceInfoRequest()
    {
        protocolId = 3;
    }
}
