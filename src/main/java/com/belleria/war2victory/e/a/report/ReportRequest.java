/*
 * Sends request 17010 with the slot as a 4-byte int followed by the report id as an 8-byte long,
 * both set through setArgs beforehand; parseResponse reads nothing from the reply.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ReportRequest extends ProtocolRequest {

	public ReportRequest() {
		super();
		protocolId = 17010;
	}

	private int slot;
	private long reportId;

	public final void setArgs(int slot, long reportId) {
		this.slot = slot;
		this.reportId = reportId;
	}

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer buffer = super.buildPayload();
		buffer.writeInt(slot);
		buffer.writeLong(reportId);
		return buffer;
	}

	@Override
	public final void parseResponse(final PacketBuffer buffer) {
	}

}
