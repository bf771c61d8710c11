/*
 * Builds the login payload from GlobalConfig values, a fixed sequence of client strings and an
 * optional session token, and keeps in token the string that a state -5 reply returns.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.account.sdk.login.LoginResult;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1001: sends the user id and client identifiers, plus the session's
 * WST when useSsl is set; on state -5 the reply carries a token.
 */
public final class AuthTokenProtocol extends ProtocolRequest {
    public String token = "";
    public int status;
    private LoginResult session;

    public AuthTokenProtocol() {
        protocolId = 1001;
    }

    /**
     * Must be called before buildPayload whenever GlobalConfig.useSsl is set, because that path
     * reads session.
     */
    public final void setSession(LoginResult session) {
        this.session = session;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        // Field order is part of the wire format: time, user id, int 2, four fixed strings, then
        // the session field.
        payload.writeLong(GlobalConfig.lastLoginTime);
        payload.writeString(GlobalConfig.userId);

        payload.writeInt(2);
        payload.writeString("add");
        payload.writeString("YOUR_APP_ID");
        payload.writeString("zh");
        payload.writeString("YOUR_APP_KEY");
        if (GlobalConfig.useSsl) {
            payload.writeString(session.getWST());
        } else {
            // Writing an empty string keeps the field count the same, so the server reads one
            // layout in both cases.
            payload.writeString("");
        }
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
        switch (stateCode) {
            // Only state -5 reads a body; for any other state token keeps its previous value,
            // which starts out empty.
            case -5:
                token = message.readString("UTF-8");
                break;
        }
    }
}
