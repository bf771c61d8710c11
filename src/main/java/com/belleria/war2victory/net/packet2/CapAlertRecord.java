/*
 * Sends the timestamp12 field as the request body and, on a success status, reads three strings, a
 * player id, three single-byte fields and two byte-counted lists whose items Aura and Reward
 * decode themselves. Each success replaces tags and extras with new lists, so references to the
 * old lists still see the earlier contents.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.battle.Aura;
import com.belleria.war2victory.e.a.battle.Reward;

import java.util.ArrayList;

public final class CapAlertRecord extends ProtocolRequest {
	public byte flag;
	public String name;
	public byte rank;
	public byte extraCount;
	public byte faction;
	/**
	 * Aura数组
	 */
	public ArrayList tags;

	public String title;
	public byte tagCount;
	/**
	 * Reward数组
	 */
	public ArrayList extras;

	public String nickname;
	
	public int playerId;
	
	public long timestamp12;
	// Read by CapAlertSettings; the 14017 reads do not fill them yet.
	public int capacity;
	public byte level;
	public byte mode;

	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public CapAlertRecord() {
		super();
		protocolId = 14017;
	}

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		// timestamp12 has no setter here, so callers assign the public field before the payload is
		// built.
		byteArray.writeLong(this.timestamp12);
		return byteArray;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		int i;
		switch (this.stateCode) {
		case 1:// 成功
			this.nickname = byteArray.readString("UTF-8");
			this.title = byteArray.readString("UTF-8");
			this.name = byteArray.readString("UTF-8");
			this.playerId = byteArray.readInt();
			this.faction = byteArray.readByte();
			this.rank = byteArray.readByte();
			this.flag = byteArray.readByte();

			// Counts are signed bytes, so a value above 127 arrives negative and the loop then
			// adds nothing.
			this.tagCount = byteArray.readByte();
			this.tags = new ArrayList();
			for (i = 0; i < this.tagCount; i++) {
				Aura tag = new Aura();
				tag.readFrom(byteArray);
				this.tags.add(tag);
			}
			this.extraCount = byteArray.readByte();
			this.extras = new ArrayList();
			for (i = 0; i < this.extraCount; i++) {
				Reward extra = new Reward();
				extra.readFrom(byteArray);
				this.extras.add(extra);
			}

			break;

		}
	}
}
