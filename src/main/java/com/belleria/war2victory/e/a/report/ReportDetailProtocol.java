/*
 * Requests one report by city index and page (17003), both written as 4-byte ints, and on state 1
 * decodes a new ReportEntry in its basic layout, which has no flag byte. Other state codes leave
 * report as it was, null if never filled.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 获取报告的详细信息
 * 
 * 
 */
public final class ReportDetailProtocol extends ProtocolRequest {

	public ReportDetailProtocol() {
		super();
		protocolId = 17003;
	}

	/**
	 * 城市索引
	 */
	public int cityIndex;

	/**
	 * 城市分页索引
	 */
	public int page;

	public ReportEntry report;

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer buffer = super.buildPayload();
		buffer.writeInt(cityIndex);
		buffer.writeInt(page);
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
