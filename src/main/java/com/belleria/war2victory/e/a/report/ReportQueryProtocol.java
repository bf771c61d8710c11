/*
 * Sends a report id as an 8-byte long (17004) and, on state 1, reads a total and a page count,
 * each one unsigned byte, so 0 to 255. setReportId must be called first; otherwise the id is 0.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ReportQueryProtocol extends ProtocolRequest {

	public ReportQueryProtocol() {
		super();
		protocolId = 17004;
	}

	private long reportId;

	public final void setReportId(long reportId) {
		this.reportId = reportId;
	}

	/**
	 * 总数
	 */
	public int totalCount;

	/**
	 * 分页
	 */
	public int pageCount;

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer buffer = super.buildPayload();
		buffer.writeLong(reportId);
		return buffer;
	}

	@Override
	public final void parseResponse(final PacketBuffer buffer) {
		new StringBuilder().append("doProtocol -------------------------------- ").append(protocolId);
		switch (stateCode) {
		case 1:
			totalCount = buffer.readUnsignedByte();
			pageCount = buffer.readUnsignedByte();
			break;
		default:
			break;
		}
	}

}
