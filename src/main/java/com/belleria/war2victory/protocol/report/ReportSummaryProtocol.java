/*
 * Fetches a page of summary messages. setQueryType and buildPayload share readLock over the query
 * fields. parseResponse and the four getters share writeLock over the decoded page, so building a
 * request and reading results do not block each other. setQueryType must run before the first
 * send, because until then pageSize and pageNo are 0.
 */
package com.belleria.war2victory.protocol.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class ReportSummaryProtocol extends ProtocolRequest {
	public ReportSummaryProtocol() {
		protocolId = 20010;
		readLock = new Object();
		writeLock = new Object();
	}

	private final Object readLock, writeLock;
	private byte queryType, pageSize;
	private int pageNo;
	private int total, page, count;
	private List entries;

	@Override
	public final PacketBuffer buildPayload() {
		synchronized (readLock) {
			PacketBuffer out = super.buildPayload();
			out.writeByte(queryType);
			out.writeByte(pageSize);
			out.writeInt(pageNo);
			return out;
		}
	}

	public final void setQueryType(byte queryType) {
		synchronized (readLock) {
			this.queryType = queryType;
			// Each type change resets to the first page of 10 entries, and no method here changes
			// pageNo afterwards.
			this.pageSize = 10;
			this.pageNo = 1;
		}
	}

	@Override
	public final void parseResponse(PacketBuffer msg) {
		synchronized (writeLock) {
			new StringBuilder("doProtocol -------------------------------- ").append(protocolId);
			int result = stateCode;

			switch (result) {
			case 1:
				total = msg.readInt();
				page = msg.readInt();
				count = msg.readInt();

				// Each reply gets a new list, so a list from getEntries is not modified later; a
				// failing stateCode keeps the previous page.
				entries = new ArrayList(count);

				for (int i = 0; i < count; i++) {
					MessageEntry entry = new MessageEntry();
					// The field order matches sub-type 0 in AlertPageRecord, but kind is not
					// assigned here.
					entry.id = msg.readLong();
					entry.state = msg.readByte();
					entry.title = msg.readString("UTF-8");
					entry.senderName = msg.readString("UTF-8");
					entry.targetName = msg.readString("UTF-8");
					entry.content = msg.readString("UTF-8");
					entry.summary = msg.readString("UTF-8");
					entry.extra = msg.readString("UTF-8");
					entry.value = msg.readInt();
					entries.add(entry);
				}

				break;
			}
		}
	}

	public final int getTotal() {
		synchronized (writeLock) {
			return total;
		}
	}

	public final int getPage() {
		synchronized (writeLock) {
			return page;
		}
	}

	public final int getCount() {
		synchronized (writeLock) {
			return count;
		}
	}

	public final List getEntries() {
		synchronized (writeLock) {
			return entries;
		}
	}
}
