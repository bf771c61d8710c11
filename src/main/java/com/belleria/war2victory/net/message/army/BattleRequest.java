/*
 * Request with protocol id 3003 whose payload is startTime then endTime as two longs; callers set
 * these public fields directly before the payload is built, and the reply is not read.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.net.ProtocolRequest;

public final class BattleRequest extends ProtocolRequest	{

	public long startTime;
	public long endTime;
	
	public BattleRequest() {
		this.protocolId = 3003;
	}

	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		final com.socket.tcp.client.io.PacketBuffer packet = super.buildPayload();
		packet.writeLong(startTime);
		packet.writeLong(endTime);
		return packet;
	}

	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {}
	
}
