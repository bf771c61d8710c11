/*
 * Sends one or more report ids. setIds stores the count and the id list, and buildPayload writes
 * the count followed by the ids. parseResponse resets count to 1, so the next request starts from
 * the single-id form.
 */
package com.belleria.war2victory.protocol.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.List;

public final class ReportIdsProtocol extends ProtocolRequest {
	public ReportIdsProtocol() {
		protocolId = 20003;
	}

	public int count = 1;
	private List ids;
	public long singleId;

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer out = super.buildPayload();
		out.writeInt(count);
		// Any count of 1 or less sends singleId alone after the count; only counts above 1 walk
		// the ids list.
		if (count > 1)
			for (Long id : (List<Long>) ids) {
				out.writeLong(id.longValue());
			}
		else
			out.writeLong(singleId);
		return out;
	}

	public final void setIds(int count, List ids) {
		this.count = count;
		this.ids = ids;

		// With a count of 1, the first list element becomes singleId.
		if (count == 1 && ids != null)
			singleId = (Long) ids.get(0);
	}

	@Override
	public final void parseResponse(PacketBuffer msg) {
		count = 1;

		new StringBuilder("doProtocol -------------------------------- ").append(protocolId);
		int result = stateCode;

		switch (result) {
		case 1:
			break;
		}
	}
}
