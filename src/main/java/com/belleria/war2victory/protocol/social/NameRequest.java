/*
 * Sends protocol 6005 with the name stored by setName as its only string, and ignores the reply;
 * name is null until the setter runs.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NameRequest extends ProtocolRequest {

	public NameRequest() {
		this.protocolId = 6005;
	}
	
	private String name;
	
	
	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();
		payload.writeString(this.name);
		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
	}
	
	public final void setName(String _name) {
        this.name = _name;
    }
}
