/*
 * Fetches a page of alarm records. buildPayload appends a fixed byte 10 and then the filter set
 * through setFilter. parseResponse turns a successful reply into sub-type 2 AlertRecord objects
 * held in records.
 */
package com.belleria.war2victory.protocol.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class AlarmListProtocol extends ProtocolRequest {
	public AlarmListProtocol() {
		protocolId = 20002;
		records = new ArrayList();
	}

	private int filter;
	public int flag, page, count;
	public ArrayList records;

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer out = super.buildPayload();
		out.writeByte((byte) 10);
		out.writeInt(filter);
		return out;
	}

	public final void setFilter(int value) {
		filter = value;
	}

	@Override
	public final void parseResponse(PacketBuffer msg) {
		int result = stateCode;

		switch (result) {
		case 1:
			flag = msg.readInt();
			page = msg.readInt();
			count = msg.readInt();
			// The same list object is cleared and refilled on every successful reply, so holders
			// of records see the newest page. A count of 0 leaves it empty.
			records.clear();
			for (int i = 0; i < count; i++) {
				records.add(new AlertRecord(msg, 2));
			}
			break;
		}
	}
}
