/*
 * Sends the public int value as the only field after the base payload, under protocol 15007. The
 * reply body is not read.
 */
package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class StateRequestProtocol extends ProtocolRequest {
    /**
     * The caller sets this before the payload is built, and it is written as is.
     */
    public int value;

    public StateRequestProtocol(){
        protocolId = 15007;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff = super.buildPayload();
        buff.writeInt(value);
        return buff;
    }

	@Override
	public final void parseResponse(PacketBuffer buff) {}
}
