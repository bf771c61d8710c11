/*
 * Requests a single alarm level byte: the base payload is sent unchanged, and when the reply's
 * stateCode is 1, parseResponse stores the byte in alarmLevel.
 */
package com.belleria.war2victory.protocol.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class AlarmLevelProtocol extends ProtocolRequest {
	public AlarmLevelProtocol() {
		protocolId = 20001;
	}

	public byte alarmLevel;

	@Override
	public final void parseResponse(PacketBuffer msg) {
		new StringBuilder("doProtocol -------------------------------- ").append(protocolId);
		int result = stateCode;

		// Any other stateCode leaves alarmLevel as it was, which is 0 before the first successful
		// reply.
		switch (result) {
		case 1:
			alarmLevel = msg.readByte();
			new StringBuilder("alarmLevel -------------- ").append(alarmLevel);
		}
	}
}
