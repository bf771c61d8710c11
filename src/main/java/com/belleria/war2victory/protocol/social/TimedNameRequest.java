/*
 * Sends protocol 6007 with timestamp2 as a long and then name as a string, both from
 * setNameAndTime, and ignores the reply.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TimedNameRequest extends ProtocolRequest {

	public TimedNameRequest() {
		this.protocolId = 6007;
	}
	
	private String name;
	private long timestamp2;
	
	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();
		// The long goes before the string, matching the setter's argument order.
		payload.writeLong(this.timestamp2);
		payload.writeString(this.name);
		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
	}
	
	public final void setNameAndTime(long _timestamp2, String _name) {
		this.timestamp2 = _timestamp2;
		this.name = _name;
    }
}
