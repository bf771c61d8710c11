/*
 * Sends protocol 6008 with content as its only string, set through setContent, and reads nothing
 * from the reply; content is null until the setter runs.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ChatTextRequest extends ProtocolRequest {

	public ChatTextRequest() {
		this.protocolId = 6008;
	}
	
	private String content;
	
	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();
		payload.writeString(this.content);
		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
	}
	
	public final void setContent(String _content) {
        this.content = _content;
    }
}
