/*
 * Sends an id, a value and an int mode under protocol 12004, and ignores the reply body. Each
 * setter sets the mode along with the id, so the last setter called decides what is sent.
 */
package com.belleria.war2victory.protocol.info;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class LongPairStateProtocol extends ProtocolRequest {

    private long id;
    private long value;
    private int mode;

    public LongPairStateProtocol() {
        protocolId = 12004;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff;
        buff = super.buildPayload();
        buff.writeLong(id);
        buff.writeLong(value);
        buff.writeInt(mode);
        return buff;
    }

    /**
     * Sends a value of -1 with mode 1. For example, setIdOnly(7) writes 7, -1, 1.
     */
    public final void setIdOnly(long param) {
        id = param;
        value = -1;
        mode = 1;
    }

    /**
     * Sends the given value with mode 0. For example, setIdAndValue(7, 3) writes 7, 3, 0.
     */
    public final void setIdAndValue(long param1, long param2) {
        id = param1;
        value = param2;
        mode = 0;
    }

	@Override
	public void parseResponse(PacketBuffer buff) {
	}
}
