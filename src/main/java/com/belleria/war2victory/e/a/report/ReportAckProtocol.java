package com.belleria.war2victory.e.a.report;

import com.framework.network.io.buffer.ByteBuffer;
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

	/**
	 * Sends only reportId; nothing is read from the reply body.
	 */
	@Override
	public final ByteBuffer buildPayload() {
		final ByteBuffer buffer = super.buildPayload();
		buffer.put(reportId);
		return buffer;
	}

	@Override
	public final void parseResponse(final ByteBuffer buffer) {
		final int stateCode = this.stateCode;
	}
}
