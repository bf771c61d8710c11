/*
 * On state code 1, reads in order a long start time, a mode byte, a long end time and a long
 * elapsed value. Other state codes leave every field as it was.
 */
package com.belleria.war2victory.net.protocol.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TimeWindow extends ProtocolRequest {

	public long startTime;
	public byte mode;
	public long endTime;
	public long elapsed;

	public TimeWindow() {
		protocolId = 26005;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {
		switch (stateCode) {
		case 1: {
			startTime = packet.readLong();
			mode = packet.readByte();
			endTime = packet.readLong();
			elapsed = packet.readLong();
		}
		break;
		}
	}
}
