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
     * Must be called before buildPayload whenever GlobalConfig.useSsl is set, because the session
     * is dereferenced only in that case.
     */
    public final void setSession(LoginResult session) {
        this.session = session;
    }

    @Override
    public final com.a.b.a.a.b buildPayload() {
        com.a.b.a.a.b payload = super.buildPayload();
        payload.a(GlobalConfig.lastLoginTime);
        payload.b(GlobalConfig.userId);

        payload.a(2);
        payload.b("add");
        payload.b("YOUR_APP_ID");
        payload.b("zh");
        payload.b("YOUR_APP_KEY");
        // Both branches write exactly one string, so the field count is the same with or without
        // SSL.
        if (GlobalConfig.useSsl) {
            payload.b(session.getWST());
        } else {
            payload.b("");
        }
        return payload;
    }

    @Override
    public final void parseResponse(com.a.b.a.a.b message) {
        switch (stateCode) {
            // Only state -5 carries the token. On any other state, token keeps its previous value,
            // which starts as empty.
            case -5:
                token = message.a("UTF-8");
                break;
        }
    }
}
