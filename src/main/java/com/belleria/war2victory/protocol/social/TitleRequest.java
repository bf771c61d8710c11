/*
 * Sends protocol 6006 with the title from setTitle as its only string, and reads nothing from the
 * reply; title is null until the setter runs.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TitleRequest extends ProtocolRequest {

	public TitleRequest() {
		this.protocolId = 6006;
	}
	
	private String title;
	
	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();
		payload.writeString(this.title);
		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
	}
	
	public final void setTitle(String _title) {
        this.title = _title;
    }
}
