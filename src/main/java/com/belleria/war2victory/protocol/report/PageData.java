/*
 * Requests a sorted report list and files the decoded ReportEntry objects by type in listsByType.
 * applySortOptions copies a Slot's type, slotLevel and amount into the request fields that
 * buildPayload writes. parseResponse reads count entries, orders them by end time and then pulls
 * level-2 entries to the front.
 */
package com.belleria.war2victory.protocol.report;

import android.util.SparseArray;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.game.state.Slot;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class PageData extends ProtocolRequest {
	public PageData() {
		protocolId = 19010;
	}

	public int sortOrder, sortKey;
	public byte type;
	public int total, pageNo, count;

	public SparseArray listsByType;

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer out = super.buildPayload();
		out.writeInt(sortOrder);
		out.writeInt(sortKey);
		out.writeByte(type);
		return out;
	}

	@Override
	public final void parseResponse(PacketBuffer msg) {
		new StringBuilder("doProtocol -------------------------------- ").append(protocolId);

		switch (stateCode) {
		case 1:
			total = msg.readInt();
			pageNo = msg.readInt();
			count = msg.readInt();

			List records = new ArrayList();
			for (int i = 0; i < count; i++) {
				records.add(new ReportEntry(msg));
			}

			int s = records.size();
			List sortedRecords;
			if (s > 0) {
				// order by end time, earliest first (later entry wins on ties)
				sortedRecords = new ArrayList(s);
				// Selection sort: each pass scans the remaining records for the smallest endTime,
				// moves that record to sortedRecords and shrinks s. n records take n passes, and
				// the source list ends empty.
				while (s > 0) {
					long earliestEndTime = ((ReportEntry) records.get(0)).endTime;
					int earliestIdx = 0;
					for (int i = 1; i < s; i++) {
						ReportEntry r = (ReportEntry) records.get(i);
						if (r.endTime <= earliestEndTime) {
							earliestEndTime = r.endTime;
							earliestIdx = i;
						}
					}
					sortedRecords.add(records.get(earliestIdx));
					records.remove(earliestIdx);
					--s;
				}

				// level 2 entries are moved to the front
				for (int i = 0; i < sortedRecords.size(); i++) {
					// Removing at i and reinserting at 0 shifts the earlier items right by one, so
					// i+1 is still the next unvisited item. The level-2 entries end up in reverse
					// end-time order: sorted A(level 2, t1), B, C(level 2, t3) becomes C, A, B.
					ReportEntry record = (ReportEntry) sortedRecords.get(i);
					if (record.level == 2) {
						sortedRecords.remove(i);
						sortedRecords.add(0, record);
					}
				}
			} else {
				// With no records, the empty list is stored as it is.
				sortedRecords = records;
			}

			if (listsByType == null)
				listsByType = new SparseArray();
			// The byte type widens to an int key, and each reply replaces the list for that key
			// only.
			listsByType.put(type, sortedRecords);

			break;
		}
	}

	public final void applySortOptions(Slot options) {
		type = options.type;
		sortKey = options.slotLevel;
		sortOrder = options.amount;
	}
}
