/*
 * Sends protocol 2022 carrying timestamp4 as a single long; its parseResponse reads nothing from
 * the reader and only prints an empty line to standard output.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class HeartbeatRequest extends ProtocolRequest {

	public HeartbeatRequest() {
		this.protocolId = 2022;
	}

	public long timestamp4;

	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();
		payload.writeLong(timestamp4);

		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
		System.out.println();
	}
}
