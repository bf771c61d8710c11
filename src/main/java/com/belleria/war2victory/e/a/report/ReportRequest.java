package com.belleria.war2victory.e.a.report;

import com.framework.network.io.buffer.ByteBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ReportRequest extends ProtocolRequest {

	public ReportRequest() {
		super();
		protocolId = 17010;
	}

	private int slot;
	private long reportId;

	/**
	 * slot and reportId are sent in that order; the reply body is not read.
	 */
	public final void setArgs(int slot, long reportId) {
		this.slot = slot;
		this.reportId = reportId;
	}

	@Override
	public final ByteBuffer buildPayload() {
		final ByteBuffer buffer = super.buildPayload();
		buffer.put(slot);
		buffer.put(reportId);
		return buffer;
	}

	@Override
	public final void parseResponse(final ByteBuffer buffer) {
	}

}
