package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1013: sends a string and reads a string back.
 */
public final class ChatProtocol extends ProtocolRequest {
    public String message9;
    private String content;

    public ChatProtocol() {
        protocolId = 1013;
    }

    /**
     * Must be set before buildPayload, since it is the only payload field.
     */
    public final void setContent(String value) {
        content = value;
    }

    @Override
    public final com.a.b.a.a.b buildPayload() {
        com.a.b.a.a.b payload = super.buildPayload();
        payload.b(content);
        return payload;
    }

    @Override
    public final void parseResponse(com.a.b.a.a.b message) {
        // message9 changes only on state 1; other states keep the previous value.
        switch (stateCode) {
            case 1:
                message9 = message.a("UTF-8");
                break;
        }
    }
}
