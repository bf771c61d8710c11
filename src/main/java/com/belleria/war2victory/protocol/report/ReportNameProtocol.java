/*
 * Resolves a report id to a name: buildPayload sends id as a long after the base payload, and a
 * successful reply sets name from one UTF-8 string. Other state codes leave name as it was.
 */
package com.belleria.war2victory.protocol.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ReportNameProtocol extends ProtocolRequest {
	public ReportNameProtocol() {
		protocolId = 20004;
	}

	public long id;
	public String name;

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

		switch (result) {
		case 1:
			name = msg.readString("UTF-8");
			break;
		}
	}
}
