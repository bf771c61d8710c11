/*
 * Fetches one report entry by id (17005): setReportId supplies the 8-byte id written into the
 * payload, and on state 1 the reply is decoded as a fresh ReportEntry in its basic layout. Any
 * other state leaves report unchanged.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 获取报告的详细信息
 * 
 * 
 */
public final class ReportRecordProtocol extends ProtocolRequest {

	public ReportRecordProtocol() {
		super();
		protocolId = 17005;
	}

	public ReportEntry report;

	/**
	 * 报告ID
	 */
	private long reportId;

	public final void setReportId(final long reportId) {
		this.reportId = reportId;
	}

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
			report = new ReportEntry();
			report.readBasic(buffer);
			break;
		default:
			break;
		}
	}
}
