/*
 * Sends two longs under protocol 12003, first and then second, and ignores the reply body.
 */
package com.belleria.war2victory.protocol.info;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class LongPairProtocol extends ProtocolRequest {
    private long first;
    private long second;

    public LongPairProtocol() {
        protocolId = 12003;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff;
        buff = super.buildPayload();
        buff.writeLong(first);
        buff.writeLong(second);
        return buff;
    }

    /**
     * Both values stay on the instance until the next call.
     */
    public final void setPair(long param1, long param2) {
        first = param1;
        second = param2;
    }

	@Override
	public void parseResponse(PacketBuffer buff) {
		
	}
}
