/*
 * Request with protocol id 3004 whose payload is a long followed by two ints, copied from a
 * TrainRequest by fromState; the reply is not read.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.game.state.TrainRequest;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ArmyPacket extends ProtocolRequest	{

	private long stateId;
	private int stateX;
	private int stateY;
	
	public ArmyPacket() {
		this.protocolId = 3004;
	}

	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		final com.socket.tcp.client.io.PacketBuffer packet = super.buildPayload();
		packet.writeLong(stateId);
		packet.writeInt(stateX);
		packet.writeInt(stateY);
		return packet;
	}

	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {}
	
	/**
	 * Call this before buildPayload; until then the three fields hold their default zero, and
	 * zeros are what get written.
	 */
	public final void fromState(final TrainRequest state) {
		this.stateId = state.x;
		this.stateX = state.y;
		this.stateY = state.z;
	}
}
