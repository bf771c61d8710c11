/*
 * Request 11002 sends one officer id set through setGeneralId. A state 1 reply is parsed with the
 * full OfficerInfo.read layout into a new general, and any other state leaves general as it was.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class OfficerRecord extends ProtocolRequest {

	public OfficerRecord() {
		this.protocolId = 11002;
	}

	private long generalId;

    public OfficerInfo general;

	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
		payload.writeLong(this.generalId);
		return payload;
	}

	public final void setGeneralId(long generalId) {
		this.generalId = generalId;
	}

	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
		switch(this.stateCode) {
		case 1:
			this.general = new OfficerInfo();
            this.general.read(buffer);
			break;
		default:
			break;
		}
	}
}
