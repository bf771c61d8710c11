/*
 * Reply with protocol id 13001 that stores one UTF-8 string in text when the state code is 1 and
 * leaves text unchanged otherwise.
 */
package com.belleria.war2victory.net.message.extra;

import com.belleria.war2victory.net.ProtocolRequest;

public final class TextReply extends ProtocolRequest {
	
	public String text;
	
	public TextReply() {
		this.protocolId = 13001;
	}
	
	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {
		switch(stateCode) {
		case 1:
			text = packet.readString("UTF-8");
			break;
		default:
			break;
		}
	}
}
