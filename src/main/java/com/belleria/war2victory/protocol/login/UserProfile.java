/*
 * Handles request 6, reading level, experience and resource counts into public fields and several
 * strings into static GlobalConfig and GameInfo settings. Those statics are overwritten on each
 * state 1 reply, so other code reading them sees the latest values.
 */
package com.belleria.war2victory.protocol.login;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.GameInfo;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolRequest;

public final class UserProfile extends ProtocolRequest {

    public int level;
    public int exp;

    public int food;
    public int iron;
    public int wood;
    public int stone;
    public int gems;

    public UserProfile() {
        protocolId = 6;
    }

    @Override
    public final void parseResponse(PacketBuffer in) {
        switch (stateCode) {
            case 1: {
                GlobalConfig.resourcePath = in.readString("UTF-8");
                level = in.readInt();
                exp = in.readInt();
                food = in.readInt();
                // The two ints after food are read and dropped so that the later reads stay
                // aligned with the stream.
                in.readInt();
                in.readInt();
                wood = in.readInt();
                stone = in.readInt();
                iron = in.readInt();
                gems = in.readInt();
                GlobalConfig.channelId = in.readString("UTF-8");
                GameInfo.channelId = in.readString("UTF-8");
                GlobalConfig.loginType = (byte) in.readInt();
                // This string sits between loginType and deviceId and is read only to skip past
                // it.
                in.readString("UTF-8");
                GlobalConfig.deviceId = in.readString("UTF-8");
                break;
            }
        }
    }    

}
