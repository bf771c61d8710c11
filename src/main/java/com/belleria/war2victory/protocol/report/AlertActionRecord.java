/*
 * Looks up one alert action by id: buildPayload appends id as a long after the base payload, and
 * on stateCode 1 parseResponse reads name, note and level in that fixed order.
 */
package com.belleria.war2victory.protocol.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class AlertActionRecord extends ProtocolRequest {
	public AlertActionRecord() {
		protocolId = 20011;
	}

	public long id;
	public String name, note;
	public byte level;

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer out = super.buildPayload();
		out.writeLong(id);
		return out;
	}

	@Override
	public final void parseResponse(PacketBuffer msg) {
		new StringBuilder("doProtocol -------------------------------- ").append(protocolId);
		int result = stateCode;

		// Other state codes leave name, note and level unchanged.
		switch (result) {
		case 1:
			name = msg.readString("UTF-8");
			note = msg.readString("UTF-8");
			level = msg.readByte();
			break;
		}
	}
}
