/*
 * Request 11024 sends the caller-set playerId as a single long. parseResponse is empty, so no
 * reply data is kept on the object.
 */
package com.belleria.war2victory.net.protocol.city;

import com.belleria.war2victory.net.ProtocolRequest;

public final class ReinforceRequest extends ProtocolRequest {
	public ReinforceRequest() {
		this.protocolId = 11024;
	}

	public long playerId;

	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
		payload.writeLong(this.playerId);
		return payload;
	}

	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer buffer) {
	}
}
