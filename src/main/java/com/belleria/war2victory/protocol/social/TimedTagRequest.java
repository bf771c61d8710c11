/*
 * Sends protocol 6009 with timestamp3 and tag from setTagAndTime, and ignores the reply.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TimedTagRequest extends ProtocolRequest {

	public TimedTagRequest() {
		this.protocolId = 6009;
	}
	
	private String tag;
	private long timestamp3;
	
	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();
		// The long is written first even though the setter takes the tag first; the wire order is
		// long then string.
		payload.writeLong(this.timestamp3);
		payload.writeString(this.tag);
		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
	}
	
	public final void setTagAndTime(String _tag, long _timestamp3) {
		this.tag = _tag;
		this.timestamp3 = _timestamp3;		
    }
}
