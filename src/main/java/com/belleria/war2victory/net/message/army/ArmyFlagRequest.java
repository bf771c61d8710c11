/*
 * Request with protocol id 3009 whose payload is one byte then one int; the reply body is not
 * read.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.net.ProtocolRequest;

public final class ArmyFlagRequest extends ProtocolRequest	{

	private byte flagType;
	private int flagValue;
	
	public ArmyFlagRequest() {
		this.protocolId = 3009;
	}

	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		final com.socket.tcp.client.io.PacketBuffer packet = super.buildPayload();
		// Byte then int is the wire layout, so reordering these writes changes what the receiver
		// decodes.
		packet.writeByte(flagType);
		packet.writeInt(flagValue);
		return packet;
	}

	@Override
	public final void parseResponse(final com.socket.tcp.client.io.PacketBuffer packet) {}
}
