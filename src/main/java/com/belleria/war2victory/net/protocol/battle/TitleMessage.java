/*
 * On state code 1, reads a long timestamp and then a UTF-8 title. Any other state code reads
 * nothing and keeps the previous values.
 */
package com.belleria.war2victory.net.protocol.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TitleMessage extends ProtocolRequest {
	public long timestamp6;
	public String title;

	public TitleMessage() {
		protocolId = 26002;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {
		switch (stateCode) {
		case 1: {
			this.timestamp6 = packet.readLong();
			this.title = packet.readString("UTF-8");
		}
		break;
		}
	}
}
