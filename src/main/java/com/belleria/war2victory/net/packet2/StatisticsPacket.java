/*
 * Sends the kind set through setKind and, on a success status, decodes ten long totals followed by
 * three counted lists: troops as TroopEntry, buffs as PointEntry, and groups as GroupEntry each
 * carrying its own nested list of PointEntry pairs. Each list is cleared before it is refilled, so
 * the packet object can be reused for repeated requests. Fields are read strictly in wire order,
 * and any other status leaves everything as it was.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * 统计请求
 */
public final class StatisticsPacket extends ProtocolRequest {
	public long totalGold;
	public long totalFood;
	public long totalWood;
	public long totalStone;
	public long totalIron;
	public long totalPower;
	public long totalTroops;
	public long totalCredits;
	public long totalRank;
	public long totalScore;

	public ArrayList troops;
	public ArrayList buffs;
	public ArrayList groups;
	private int kind;


	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public StatisticsPacket() {
		super();
		protocolId = 14013;
		troops = new ArrayList();
		buffs = new ArrayList();
		groups = new ArrayList();
	}

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		byteArray.writeInt(this.kind);
		return byteArray;
	}

	public final void setKind(int _kind) {
		this.kind = _kind;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		switch (this.stateCode) {
		case 1:// 成功
			this.totalGold = byteArray.readLong();
			this.totalFood = byteArray.readLong();
			this.totalWood = byteArray.readLong();
			this.totalStone = byteArray.readLong();
			this.totalIron = byteArray.readLong();
			this.totalPower = byteArray.readLong();
			this.totalTroops = byteArray.readLong();
			this.totalCredits = byteArray.readLong();
			this.totalRank = byteArray.readLong();
			this.totalScore = byteArray.readLong();
			// len is reused for all three list counts, each read immediately before its own loop.
			int len = byteArray.readInt();
			troops.clear();
			for (int i = 0; i < len; i++) {
				TroopEntry troop = new TroopEntry(this);
				troop.id = byteArray.readLong();
				troop.name = byteArray.readString("UTF-8");
				troop.level = byteArray.readInt();
				troop.count = byteArray.readInt();
				troop.x = byteArray.readInt();
				troop.y = byteArray.readInt();
				troop.type = byteArray.readInt();
				troop.flags = byteArray.readInt();
				troop.rarity = byteArray.readInt();
				troop.slot = byteArray.readInt();
				troops.add(troop);
			}

			len = byteArray.readInt();
			buffs.clear();
			for (int i = 0; i < len; i++) {
				PointEntry buff = new PointEntry(this);
				buff.key = byteArray.readInt();
				buff.value = byteArray.readInt();
				buffs.add(buff);
			}

			// Groups come last; each group record is a fixed set of fields, with kind as a single
			// byte between name and level, then its own count of pairs.
			len = byteArray.readInt();
			groups.clear();
			for (int i = 0; i < len; i++) {
				GroupEntry group = new GroupEntry(this);
				group.id    = byteArray.readInt();
				group.name  = byteArray.readString("UTF-8");
				group.kind  = byteArray.readByte();
				group.level = byteArray.readInt();
				group.count = byteArray.readInt();
				group.desc  = byteArray.readString("UTF-8");
				group.icon  = byteArray.readString("UTF-8");
				// A fresh GroupEntry starts with an empty pairs list, so a group with a count of 0
				// has no pairs; with 2 the next four ints become two pairs.
				int _len = byteArray.readInt();
				for (int j = 0; j < _len; j++) {
					PointEntry pair = new PointEntry(this);
					pair.key   = byteArray.readInt();
					pair.value = byteArray.readInt();
					group.pairs.add(pair);
				}
				groups.add(group);
			}

			break;

		}
	}
}
