/*
 * Decodes one report list entry from the packet inside the constructor, consuming a fixed field
 * sequence that contains one optional int. PageData builds one per record and sorts them by
 * endTime and level.
 */
package com.belleria.war2victory.protocol.report;

import com.socket.tcp.client.io.PacketBuffer;

public final class ReportEntry {
	public long id;
	public byte type;
	public byte state;
	public byte level;
	public String name;
	public String ownerName;
	public int cityId;
	public int fromCityId;
	public int kind;
	public String title;
	public int reserved;
	public int count;
	public int cost;
	public int durability;
	public long startTime;
	public long endTime;
	public long extra;

	public boolean isPinned, isFavorite;

	public ReportEntry(PacketBuffer msg) {
		id = msg.readLong();
		type = msg.readByte();
		state = msg.readByte();
		level = msg.readByte();

		name = msg.readString("UTF-8");
		ownerName = msg.readString("UTF-8");
		cityId = msg.readInt();
		fromCityId = msg.readInt();
		kind = msg.readInt();
		title = msg.readString("UTF-8");

		// reserved is on the wire only when kind is 0; otherwise count is the next int.
		if (kind == 0)
			reserved = msg.readInt();
		count = msg.readInt();
		cost = msg.readInt();
		durability = msg.readInt();

		// startTime is kept as received while endTime is scaled, so 125999 becomes 125 + 2 = 127.
		startTime = msg.readLong();
		// milliseconds to seconds, plus two seconds
		endTime = 2 + msg.readLong() / 1000;

		extra = msg.readLong();
	}
}
