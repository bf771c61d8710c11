/*
 * Fetches one page of alerts in one of three categories and keeps the latest results for each
 * category. setQuery stores the type, mode and page, which buildPayload writes as byte, byte, int.
 * parseResponse branches on the reply's sub-type byte and refills the general, resource or
 * military list. One lock object serializes parsing with every getter, so a getter never sees a
 * counter from a parse still in progress. The getters hand out the same list objects that each
 * parse clears and refills, so a caller's list reflects whichever reply was parsed last.
 */
package com.belleria.war2victory.protocol.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlertPageRecord extends ProtocolRequest {
	public AlertPageRecord() {
		protocolId = 20008;
		lock = new Object();
		lists = new HashMap(3);
		generalEntries = new ArrayList();
		resourceEntries = new ArrayList();
		militaryEntries = new ArrayList();
		// Keys 0, 1 and 2 match the sub-type bytes that parseResponse switches on, and each maps
		// to the list that branch fills.
		lists.put((byte) 0, generalEntries);
		lists.put((byte) 1, resourceEntries);
		lists.put((byte) 2, militaryEntries);
	}

	private final Object lock;
	/**
	 * Until setQuery is called, the request asks for type 0, mode 0, page 0.
	 */
	private byte queryType = 0, queryMode = 0;
	private int queryPage = 0;
	private byte subType;
	private int total, offset, pageCount;
	private int logCount, alarmCount, rewardCount;
	private int attackCount, defendCount, scoutCount;

	private Map lists;
	private List generalEntries, resourceEntries, militaryEntries;

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer out = super.buildPayload();
		out.writeByte(queryType);
		out.writeByte(queryMode);
		out.writeInt(queryPage);
		return out;
	}

	public final void setQuery(byte queryType, byte queryMode, int queryPage) {
		this.queryType = queryType;
		this.queryMode = queryMode;
		this.queryPage = queryPage;
	}

	@Override
	public final void parseResponse(PacketBuffer msg) {
		synchronized (lock) {
			new StringBuilder("doProtocol -------------------------------- ").append(protocolId);
			int result = stateCode;

			switch (result) {
			case 1:
				// Only the branch for this sub-type runs, so the other two lists and their
				// counters keep the values of earlier replies. A sub-type other than 0, 1 or 2
				// reads nothing further and changes nothing else.
				subType = msg.readByte();

				switch (subType) {
				case 0:
					// The third int, pageCount, is the number of entries that follow; total and
					// offset are only stored.
					total = msg.readInt();
					offset = msg.readInt();
					pageCount = msg.readInt();

					generalEntries.clear();

					for (int i = 0; i < pageCount; i++) {
						MessageEntry entry = new MessageEntry();
						entry.kind = 0;
						entry.id = msg.readLong();
						entry.state = msg.readByte();
						entry.title = msg.readString("UTF-8");
						entry.senderName = msg.readString("UTF-8");
						entry.targetName = msg.readString("UTF-8");
						entry.content = msg.readString("UTF-8");
						entry.summary = msg.readString("UTF-8");
						entry.extra = msg.readString("UTF-8");
						entry.value = msg.readInt();
						generalEntries.add(entry);
					}

					break;
				case 1:
					// The third int, rewardCount, sets how many entries follow; logCount and
					// alarmCount are only stored.
					logCount = msg.readInt();
					alarmCount = msg.readInt();
					rewardCount = msg.readInt();

					resourceEntries.clear();

					for (int i = 0; i < rewardCount; i++) {
						AlertEntryRecord entry = new AlertEntryRecord();
						entry.kind = 1;
						entry.id = msg.readLong();
						entry.quality = msg.readByte();
						entry.rank = msg.readByte();
						entry.flag = msg.readByte();
						entry.name = msg.readString("UTF-8");
						entry.description = msg.readString("UTF-8");
						// The screens read level and count as the source position (cityX, cityY),
						// tier as the target kind (subtypeIndex) and cost and amount as the
						// target position (targetX, targetY).
						entry.cityX = entry.level = msg.readInt();
						entry.cityY = entry.count = msg.readInt();
						entry.subtypeIndex = entry.tier = msg.readByte();

						// The optional string sits between tier and cost, so this check must come
						// before cost is read. Tier 60 reads the extra string first, while tier
						// 10, or any negative byte, goes straight to cost and leaves extra null.
						if (entry.tier >= 50) {
							entry.extra = msg.readString("UTF-8");
						}

						entry.targetX = entry.cost = msg.readInt();
						entry.targetY = entry.amount = msg.readInt();
						entry.startTime = msg.readLong();
						entry.endTime = msg.readLong();
						entry.duration = msg.readLong();
						entry.state = msg.readByte();
						resourceEntries.add(entry);
					}

					break;
				case 2:
					// scoutCount, the third int, is the entry count for this branch.
					attackCount = msg.readInt();
					defendCount = msg.readInt();
					scoutCount = msg.readInt();

					militaryEntries.clear();

					for (int i = 0; i < scoutCount; i++) {
						// Built field by field instead of through the AlertRecord stream
						// constructor, so type and status stay 0 and elapsed is never computed.
						AlertRecord entry = new AlertRecord();
						entry.id = msg.readLong();
						entry.level = msg.readByte();
						entry.armyCount = msg.readInt();
						entry.heroName = msg.readString("UTF-8");
						entry.title = msg.readString("UTF-8");
						entry.cityId = msg.readInt();
						entry.targetId = msg.readInt();
						entry.ownerName = msg.readString("UTF-8");
						entry.posX = msg.readInt();
						entry.posY = msg.readInt();
						entry.value = msg.readLong();
						entry.summary = msg.readString("UTF-8");
						entry.soldiers = msg.readInt();
						militaryEntries.add(entry);
					}
				}
				break;
			}
		}
	}

	public final int getTotal() {
		synchronized (lock) {
			return total;
		}
	}

	public final int getOffset() {
		synchronized (lock) {
			return offset;
		}
	}

	public final int getPageCount() {
		synchronized (lock) {
			return pageCount;
		}
	}

	public final int getLogCount() {
		synchronized (lock) {
			return logCount;
		}
	}

	public final int getAlarmCount() {
		synchronized (lock) {
			return alarmCount;
		}
	}

	public final int getRewardCount() {
		synchronized (lock) {
			return rewardCount;
		}
	}

	public final int getAttackCount() {
		synchronized (lock) {
			return attackCount;
		}
	}

	public final int getDefendCount() {
		synchronized (lock) {
			return defendCount;
		}
	}

	public final int getScoutCount() {
		synchronized (lock) {
			return scoutCount;
		}
	}

	/**
	 * Returns the live list, not a copy; the lock covers only reading the reference, not any later
	 * iteration by the caller.
	 */
	public final List getGeneralEntries() {
		synchronized (lock) {
			return generalEntries;
		}
	}

	public final List getResourceEntries() {
		synchronized (lock) {
			return resourceEntries;
		}
	}

	public final List getMilitaryEntries() {
		synchronized (lock) {
			return militaryEntries;
		}
	}
}
