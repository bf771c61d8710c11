/*
 * Sends the login time, user id, app version code, four fixed client strings and the resource
 * version from GlobalConfig, and reads nothing from the reply.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.GameInfo;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1004: sends the user id, version and client identifiers; the reply
 * is not read.
 */
public final class StatusQueryProtocol extends ProtocolRequest {

    public StatusQueryProtocol() {
        protocolId = 1004;
    }


    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(GlobalConfig.lastLoginTime);
        payload.writeString(GlobalConfig.userId);
        // Shares the first two fields and the fixed strings with the AuthTokenProtocol payload. It
        // puts the version code where that payload writes 2, and ends with the resource version
        // instead of a session field.
        payload.writeInt(GameInfo.versionCode);
        payload.writeString("add");
        payload.writeString("YOUR_APP_ID");
        payload.writeString("zh");
        payload.writeString("YOUR_APP_KEY");
        payload.writeString(GlobalConfig.resourceVersion);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {

    }

}
