/*
 * Sends protocol 18008 carrying a list of Item index/amount pairs, a start and end long, and a
 * mode int, and reads nothing back. setAll must run before buildPayload, because entries stays
 * null until then and the write loop needs the list.
 */
package com.belleria.war2victory.net.protocol;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.List;

public final class BatchRequest extends ProtocolRequest {

	private int count;
	private List entries;
	private long start;
	private long end;
	private int mode;
	
	public BatchRequest() {
	    protocolId = 18008;
	}

	@Override
	public final void parseResponse(PacketBuffer buffer) {

	}

	@Override
	public final PacketBuffer buildPayload() {
	    PacketBuffer buffer = super.buildPayload();
		// The count is the size captured in setAll. Entries follow in list order as two ints each,
		// so two items give count, four ints, two longs, mode, then the closing int.
		buffer.writeInt(this.count);
		Item item = null;
		for (int i = 0; i < this.entries.size(); i++) {
			// Each element must be an Item, or the cast throws ClassCastException here.
			item = (Item) this.entries.get(i);
			buffer.writeInt(item.index);
			buffer.writeInt(item.amount);
		}
		buffer.writeLong(this.start);
		buffer.writeLong(this.end);
		buffer.writeInt(mode);
		buffer.writeInt(-1);
		return buffer;
	}

	/**
	 * Keeps the caller's list rather than a copy, so its contents are read only when buildPayload
	 * runs.
	 */
	public final void setAll(List items, long startTime, long endTime, int m) {
		this.count = items.size();
		this.entries = items;
		this.start = startTime;
		this.end = endTime;
		this.mode = m;
	}
}
