/*
 * Holds one alert record, decoded from a packet by the two-argument constructor, whose field order
 * depends on the sub-type passed in. Sub-types 0 and 1 share one shape, with 1 adding a side byte
 * and a subtitle and setting isAttack false instead of true. Sub-type 2 reads a different layout
 * with army, hero and extra fields. The no-argument constructor leaves everything at default
 * values for callers that fill fields themselves. Every decoding ends by computing elapsed from
 * GameActivity's elapsed time minus time.
 */
package com.belleria.war2victory.protocol.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.activity.GameActivity;

public final class AlertRecord {
	public long id;
	public byte type, side, level, rank, kind;
	public int armyCount;
	public String title, subtitle, heroName, ownerName, summary;
	public int cityId, targetId, posType, ownerId, ownerLevel, posX, posY;
	public int hasExtra, extraA, extraB, soldiers;
	public long time, expireTime, extraTime, value;
	public boolean isAttack, isRead, isLocked;
	public long elapsed;
	/**
	 * Task state that BattleRoundLog and BattleRoundSummary order by (2 first, -10 kept as
	 * survivors): the rank byte of sub-types 0 and 1, 0 for sub-type 2.
	 */
	public int status;

	public AlertRecord() {
	}

	public AlertRecord(PacketBuffer msg, int subType) {
		type = (byte) subType;
		if (subType == 0) {
			id = msg.readLong();
			rank = msg.readByte();
			kind = msg.readByte();
			// The lists read the state as status and the target kind as level.
			status = rank;
			level = kind;
			title = msg.readString("UTF-8");
			cityId = msg.readInt();
			targetId = msg.readInt();
			posType = msg.readInt();
			ownerName = msg.readString("UTF-8");

			// ownerId is on the wire only when posType is 0, and ownerLevel follows in every case,
			// so this check must stay before that read.
			if (posType == 0) {
				ownerId = msg.readInt();
			}

			ownerLevel = msg.readInt();
			posX = msg.readInt();
			posY = msg.readInt();
			time = msg.readLong();
			// Integer division truncates: 90500 gives 90, plus 2, so 92 is stored.
			expireTime = 2 + msg.readLong() / 1000;
			extraTime = msg.readLong();
			isAttack = true;
		} else if (subType == 1) {
			id = msg.readLong();
			side = msg.readByte();
			rank = msg.readByte();
			kind = msg.readByte();
			// The lists read the state as status and the target kind as level.
			status = rank;
			level = kind;
			subtitle = msg.readString("UTF-8");
			title = msg.readString("UTF-8");
			cityId = msg.readInt();
			targetId = msg.readInt();
			posType = msg.readInt();
			ownerName = msg.readString("UTF-8");

			if (posType == 0) {
				ownerId = msg.readInt();
			}

			ownerLevel = msg.readInt();
			posX = msg.readInt();
			posY = msg.readInt();
			time = msg.readLong();
			expireTime = 2 + msg.readLong() / 1000;
			extraTime = msg.readLong();
			isAttack = false;
		} else if (subType == 2) {
			id = msg.readLong();
			level = msg.readByte();
			armyCount = msg.readInt();
			heroName = msg.readString("UTF-8");
			title = msg.readString("UTF-8");
			cityId = msg.readInt();
			targetId = msg.readInt();
			ownerName = msg.readString("UTF-8");
			posX = msg.readInt();
			posY = msg.readInt();
			value = msg.readLong();
			summary = msg.readString("UTF-8");
			soldiers = msg.readInt();
			// hasExtra selects which of two ints follows: 0 fills extraA, any other value fills
			// extraB, and only one of them is read.
			hasExtra = msg.readInt();

			if (hasExtra == 0) {
				extraA = msg.readInt();
			} else {
				extraB = msg.readInt();
			}

			// Unlike sub-types 0 and 1, here posType chooses between ownerId and ownerLevel
			// instead of ownerLevel always following.
			posType = msg.readInt();
			if (posType == 0) {
				ownerId = msg.readInt();
			} else {
				ownerLevel = msg.readInt();
			}
		}

		// Sub-type 2 and unknown sub-types never read time, so it stays 0 and elapsed equals the
		// current elapsed time.
		elapsed = GameActivity.getElapsedTime() - time;
	}
}
