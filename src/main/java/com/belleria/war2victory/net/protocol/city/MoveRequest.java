/*
 * Sends an int mode and then a long token. A state-2 reply carries an int column and row; state 1
 * and other codes read nothing.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class MoveRequest extends ProtocolRequest {

	private long token;
	private int mode;

	public int column;
	public int row;

	public MoveRequest() {
		protocolId = 11036;
	}

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer packet = super.buildPayload();
		packet.writeInt(this.mode);
		packet.writeLong(this.token);
		return packet;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {

		switch (stateCode) {
		case 1:
			break;
		// Only this state fills column and row, so after a state-1 reply they keep their previous
		// values, which are 0 on a fresh instance.
		case 2:
			this.column = packet.readInt();
			this.row = packet.readInt();
			break;
		default:
			break;
		}
	}

	public final void setTokenMode(long token, int mode) {
		this.token = token;
		this.mode = mode;
	}
}
