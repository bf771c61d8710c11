/*
 * Sends one int under protocol 12006 and reads nothing from the reply.
 */
package com.belleria.war2victory.protocol.info;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class IntValueProtocol extends ProtocolRequest {
    private int value;

    public IntValueProtocol() {
        protocolId = 12006;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff;
        buff = super.buildPayload();
        buff.writeInt(value);
        return buff;
    }

    /**
     * The value stays set until it is changed, so the same instance sends it again on a rebuild.
     */
    public final void setValue(int param) {
        value = param;
    }

	@Override
	public void parseResponse(PacketBuffer buff) {
		
	}
}
