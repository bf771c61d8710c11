/*
 * Request with protocol id 3015 that sends only the long given to setCancelId; the reply body is
 * not read.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.net.ProtocolRequest;

public final class MoveRequest extends ProtocolRequest {
	
	/**
	 * Sent as zero if setCancelId was not called first.
	 */
	private long cancelId;
	
	public MoveRequest() {
		this.protocolId = 3015;
	}
	
	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		final com.socket.tcp.client.io.PacketBuffer packet = super.buildPayload();
		packet.writeLong(this.cancelId);
		return packet;
	}
	
	public final void setCancelId(final long id) {
		this.cancelId = id;
	}

	@Override
	public final void parseResponse(final com.socket.tcp.client.io.PacketBuffer packet) {}
}
