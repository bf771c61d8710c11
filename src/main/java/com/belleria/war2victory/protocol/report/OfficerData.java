/*
 * Requests a page of officer records and caches each result by type. buildPayload sends page,
 * pageSize and type. parseResponse decodes count sub-type 2 AlertRecords and files that list under
 * type in recordsByType.
 */
package com.belleria.war2victory.protocol.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OfficerData extends ProtocolRequest {
	public OfficerData() {
		protocolId = 20006;
	}

	/**
	 * By default the request asks for page 1, holding 10 records, of type 1.
	 */
	public int page = 1, pageSize = 10;
	public byte type = 1;
	public int total, totalPages, count;
	public HashMap recordsByType;

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer out = super.buildPayload();
		out.writeInt(page);
		out.writeInt(pageSize);
		out.writeByte(type);
		return out;
	}

	@Override
	public final void parseResponse(PacketBuffer msg) {
		int result = stateCode;

		switch (result) {
		case 1:
			total = msg.readInt();
			totalPages = msg.readInt();
			count = msg.readInt();

			List records = new ArrayList();

			for (int i = 0; i < count; i++) {
				records.add(new AlertRecord(msg, 2));
			}

			// The map is created on the first successful reply. Each later reply replaces only the
			// list for the current type, keyed by the type held when the reply is parsed, not when
			// the request was sent.
			if (recordsByType == null) {
				recordsByType = new HashMap();
			}

			recordsByType.put(type, records);
			break;
		}
	}
}
