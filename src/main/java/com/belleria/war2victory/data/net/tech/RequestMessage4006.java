package com.belleria.war2victory.data.net.tech;

import com.belleria.war2victory.net.ProtocolRequest;
import com.socket.tcp.client.io.PacketBuffer;

/**
 * Protocol 4006, sent with the login batch with an empty body. Nothing reads its reply, so the
 * reply body is not read either.
 */
public final class RequestMessage4006 extends ProtocolRequest {

    public RequestMessage4006() {
        protocolId = 4006;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
    }
}
