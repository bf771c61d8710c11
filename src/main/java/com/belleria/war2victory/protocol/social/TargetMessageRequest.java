/*
 * Sends protocol 6012 with targetId as a long followed by message2 as a string, both set together
 * through setTargetAndMessage, and reads no reply. Before the setter runs, targetId is 0 and
 * message2 is null when buildPayload passes them on.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TargetMessageRequest extends ProtocolRequest {

	public TargetMessageRequest() {
		this.protocolId = 6012;
	}
	
	private long targetId;
	private String message2;
	
	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();
		payload.writeLong(this.targetId);
		payload.writeString(this.message2);
		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
	}
	
	public final void setTargetAndMessage(long _targetId, String _message2) {
        this.targetId = _targetId;
        this.message2 = _message2;
    }
}
