/*
 * Sends a move target under protocol 15003 as two ints, x then y. The reply body is not read.
 */
package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class UnitMoveProtocol extends ProtocolRequest {
	private int targetX;
	private int targetY;

	public UnitMoveProtocol() {
		protocolId = 15003;
	}

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer buff = super.buildPayload();
		buff.writeInt(targetX);
		buff.writeInt(targetY);
		return buff;
	}

	/**
	 * Call this before the payload is built. Targets left unset are sent as 0.
	 */
	public final void setTarget(int x, int y) {
		targetX = x;
		targetY = y;
	}
	
	@Override
	public final void parseResponse(PacketBuffer buff) {}
}
