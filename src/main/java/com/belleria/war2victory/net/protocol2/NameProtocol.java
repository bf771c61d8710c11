package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1006: sends a name string and reads a string back.
 */
public final class NameProtocol extends ProtocolRequest {
    public String playerName;
    private String requestName;

    public NameProtocol() {
        protocolId = 1006;
    }

    /**
     * Must be set before buildPayload, since it is written as the only payload field.
     */
    public final void setRequestName(String value) {
        requestName = value;
    }

    @Override
    public final com.a.b.a.a.b buildPayload() {
        com.a.b.a.a.b payload = super.buildPayload();
        payload.b(requestName);
        return payload;
    }

    @Override
    public final void parseResponse(com.a.b.a.a.b message) {
        // playerName is set only on state 1. Otherwise it keeps its previous value, initially
        // null.
        switch (stateCode) {
            case 1:
                playerName = message.a("UTF-8");
                break;
        }
    }
}
