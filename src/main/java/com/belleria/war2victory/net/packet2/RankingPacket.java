package com.belleria.war2victory.net.packet2;

import com.lib.net.io.data.ByteArray;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * There is no buildPayload override, so this class adds no request fields.
 */
public final class RankingPacket extends ProtocolRequest{
	
	public int page;
	public int pageSize;
	public int total;
	public int count;
	public ArrayList entries;
	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public RankingPacket(){
		super();
		protocolID = 14014;
		entries = new ArrayList();
	}
	@Override
	public final void parseResponse(ByteArray byteArray) {
		switch (stateCode) {
		case 1:{
			// The page header is page, pageSize, total, then count, which is the number of entries
			// that follow.
			page = byteArray.readInt();
			pageSize = byteArray.readInt();
			total = byteArray.readInt();
			count = byteArray.readInt();
			// entries is emptied so only this page is kept.
			if(entries.size() > 0){
				entries.clear();
			}
			// Each entry is an int, a string, three ints, three strings, then three ints.
			for (int i = 0; i < count; i++) {
				RankingEntry entry = new RankingEntry();
				entry.id     = byteArray.readInt();
				entry.name   = byteArray.readString("UTF-8");
				entry.rank   = byteArray.readInt();
				entry.score  = byteArray.readInt();
				entry.level  = byteArray.readInt();
				entry.faction= byteArray.readString("UTF-8");
				entry.guild  = byteArray.readString("UTF-8");
				entry.title  = byteArray.readString("UTF-8");
				entry.power  = byteArray.readInt();
				entry.points = byteArray.readInt();
				entry.count  = byteArray.readInt();
				entries.add(entry);
			}
		}
			break;

		default:
			break;
		}

	}

}
