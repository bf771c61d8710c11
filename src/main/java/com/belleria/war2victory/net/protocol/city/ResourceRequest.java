/*
 * Sends a long token and then a kind byte. On state code 1 it reads an int amount and an int level
 * into public fields.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;


public final class ResourceRequest extends ProtocolRequest {

	private long token;
	private byte kind;

	public int amount;
	public int level;

	public ResourceRequest() {
		protocolId = 11030;
	}

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer packet = super.buildPayload();
		packet.writeLong(this.token);
		packet.writeByte(this.kind);
		return packet;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {
		switch (stateCode) {
		case 1:
			this.amount = packet.readInt();
			this.level = packet.readInt();
			break;
		}
	}

	/**
	 * Set both values before building, or a zero token and kind are sent.
	 */
	public final void setTokenKind(long token, byte kind) {
		this.token = token;
		this.kind = kind;
	}
}
