/*
 * Sends a single int code under protocol 15008. When stateCode is 1 it reads back a long time and
 * then a UTF-8 text.
 */
package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class MessageProtocol extends ProtocolRequest {
    public long time;
    public String text;
    public int code;

    public MessageProtocol(){
        protocolId = 15008;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff = super.buildPayload();
        buff.writeInt(code);
        return buff;
    }

    @Override
	public final void parseResponse(PacketBuffer buff) {
		// Any other state code leaves time and text as an earlier reply set them.
		if (stateCode == 1) {
			time = buff.readLong();
			text = buff.readString("UTF-8");
		}
	}
}
