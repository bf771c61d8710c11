/*
 * Decodes the list of report entries (17001) on state 1: an unsigned byte count, then that many
 * entries in the extended layout, each tagged in index with its position. The request sends only
 * the base payload; other state codes keep the previous list.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * 
 * 获取城市经济事件状态信息
 * 
 * 
 */
public final class ReportListProtocol extends ProtocolRequest {

	public ReportListProtocol() {
		super();
		protocolId = 17001;
	}

	/**
	 * 条目个数
	 */
	public int count;

	/**
	 * 报告列表
	 */
	public ArrayList reports;

	@Override
	public final void parseResponse(final PacketBuffer buffer) {
		new StringBuilder().append("doProtocol -------------------------------- ").append(protocolId);
		switch (stateCode) {
		case 1:
			count = buffer.readUnsignedByte();
			reports = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				ReportEntry report = new ReportEntry();
				report.readExtended(buffer);
				report.index = i;
				reports.add(report);
			}
			break;
		default:
			break;
		}
	}

}
