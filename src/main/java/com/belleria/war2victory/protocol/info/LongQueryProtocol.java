/*
 * Sends one long id under protocol 12008 and ignores the reply body.
 */
package com.belleria.war2victory.protocol.info;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class LongQueryProtocol extends ProtocolRequest {
    private long id;

    public LongQueryProtocol() {
        protocolId = 12008;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff;
        buff = super.buildPayload();
        buff.writeLong(id);
        return buff;
    }

    /**
     * The id stays set until it is changed. If it is never set, it goes out as 0.
     */
    public final void setId(long param) {
        id = param;
    }

	@Override
	public void parseResponse(PacketBuffer buff) {
		
	}
}
