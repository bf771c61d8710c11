/*
 * Request with protocol id 3001 whose payload is armyId as a long, then targetX and targetY as
 * ints, all set directly by callers; the reply body is not read.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.net.ProtocolRequest;

public final class TrainingPacket extends ProtocolRequest	{

	public long armyId;
	public int targetX;
	public int targetY;
	
	public TrainingPacket() {
		this.protocolId = 3001;
	}

	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		final com.socket.tcp.client.io.PacketBuffer packet = super.buildPayload();
		packet.writeLong(armyId);
		packet.writeInt(targetX);
		packet.writeInt(targetY);
		return packet;
	}

	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {}
	
	
}
