/*
 * Request with protocol id 3002 that sends posX and posY and, when the reply's state code is 1,
 * overwrites posX and sets armyCount from two ints in the reply.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.net.ProtocolRequest;

public final class ArmyCountInfo extends ProtocolRequest	{

	public int posX;
	public int posY;
	
	public int armyCount;
	
	public ArmyCountInfo() {
		this.protocolId = 3002;
	}

	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		final com.socket.tcp.client.io.PacketBuffer packet = super.buildPayload();
		packet.writeInt(posX);
		packet.writeInt(posY);
		return packet;
	}

	@Override
	public final void parseResponse(final com.socket.tcp.client.io.PacketBuffer packet) {
		// Any state code other than 1 leaves every field as it was.
		switch(stateCode) {
		case 1: {
			posX = packet.readInt();
			armyCount = packet.readInt();
			break;
		}
		default:	break;
		}
	}
}
