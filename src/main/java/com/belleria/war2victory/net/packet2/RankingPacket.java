/*
 * Decodes a page of ranking entries: on a success status it reads page, pageSize, total and count,
 * clears the entries list and then reads count records of ints and strings. It has no payload
 * override and no setters, so its request body is whatever the inherited buildPayload writes.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class RankingPacket extends ProtocolRequest{
	
	public int page;
	public int pageSize;
	public int total;
	public int count;
	public ArrayList<RankingEntry> entries;
	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public RankingPacket(){
		super();
		protocolId = 14014;
		entries = new ArrayList<RankingEntry>();
	}
	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		switch (stateCode) {
		case 1:{
			page = byteArray.readInt();
			pageSize = byteArray.readInt();
			total = byteArray.readInt();
			count = byteArray.readInt();
			if(entries.size() > 0){
				entries.clear();
			}
			// The loop follows count rather than pageSize; a count of 0 leaves entries empty while
			// total may still be larger.
			for (int i = 0; i < count; i++) {
				RankingEntry entry = new RankingEntry();
				entry.id          = byteArray.readInt();
				entry.name        = byteArray.readString("UTF-8");
				entry.current     = byteArray.readInt();
				entry.max         = byteArray.readInt();
				entry.level       = byteArray.readInt();
				entry.description = byteArray.readString("UTF-8");
				entry.effect      = byteArray.readString("UTF-8");
				entry.value       = byteArray.readString("UTF-8");
				entry.state       = byteArray.readInt();
				entry.flag        = byteArray.readInt();
				entry.cost        = byteArray.readInt();
				entries.add(entry);
			}
		}
			break;

		default:
			break;
		}

	}

}
