/*
 * Sends request 17013 carrying the report id as an 8-byte long; parseResponse reads no bytes from
 * the reply.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ReportAckProtocol extends ProtocolRequest {

	public ReportAckProtocol() {
		super();
		protocolId = 17013;
	}

	/**
	 * 报告ID
	 */
	public long reportId;

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer buffer = super.buildPayload();
		buffer.writeLong(reportId);
		return buffer;
	}

	@Override
	public final void parseResponse(final PacketBuffer buffer) {
		final int stateCode = this.stateCode;
	}
}
