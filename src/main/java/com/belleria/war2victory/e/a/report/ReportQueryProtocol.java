package com.belleria.war2victory.e.a.report;

import com.framework.network.io.buffer.ByteBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ReportQueryProtocol extends ProtocolRequest {

	/**
	 * Protocol 17004. It sends reportId and reads back two single-byte totals.
	 */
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
	public final ByteBuffer buildPayload() {
		final ByteBuffer buffer = super.buildPayload();
		buffer.put(reportId);
		return buffer;
	}

	@Override
	public final void parseResponse(final ByteBuffer buffer) {
		new StringBuilder().append("doProtocol -------------------------------- ").append(protocolId);
		// totalCount and pageCount change only on stateCode 1; otherwise they keep their old
		// values.
		switch (stateCode) {
		case 1:
			totalCount = buffer.getUnsignedByte();
			pageCount = buffer.getUnsignedByte();
			break;
		default:
			break;
		}
	}

}
