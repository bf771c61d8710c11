/*
 * Requests a city's full state by its 8-byte id (21001) and, on state 1 only, decodes ownership,
 * names, stats, two lists of CityEntry and a trailing 4-byte int. Fields are read strictly in wire
 * order, so every read must stay in place for the ones after it to line up. Other state codes
 * leave all fields as they were.
 */
package com.belleria.war2victory.net.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * 请求城市信息协议
 * 
 */
public final class CityInfoProtocol extends ProtocolRequest {

	public CityInfoProtocol() {
		super();
		protocolId = 21001;
	}

	/**
	 * 城市ID
	 */
	public long cityId;

	/**
	 * 城市是否已经开启启用
	 */
	public boolean active;

	/**
	 * 城市等级
	 */
	public int level;

	/**
	 * 城市所有者ID
	 */
	public int ownerId;

	/**
	 * 城池类型
	 */
	public int kind;

	/**
	 * 城市民心
	 */
	public int loyalty;

	/**
	 * 城池名字
	 */
	public String cityName;

	/**
	 * 城垣等级
	 */
	public int wallLevel;

	/**
	 * 城市人口
	 */
	public int population;

	/**
	 * 城主名字
	 */
	public String governor;

	/**
	 * 当前守卫阶级，最大为1
	 */
	public int rank;

	/**
	 * 城市当前驻防部队数量
	 */
	public int troops;

	/**
	 * 城市当前驻防城防
	 */
	public int defense;

	/**
	 * 城市当前驻防兵力士气
	 */
	public int morale;
	/**
	 * 城市驻防兵力列表长度
	 */
	public int entryCount;

	/**
	 * 城市驻防兵力列表
	 */
	public ArrayList entries;

	/**
	 * 城市陷阱列表长度
	 */
	public int slotCount;

	/**
	 * 城市陷阱列表
	 */
	public ArrayList slots;

	/**
	 * Time left in the current round, in milliseconds (an int in the reply)
	 */
	public int flags;

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer buffer = super.buildPayload();
		buffer.writeLong(cityId);
		return buffer;
	}

	@Override
	public final void parseResponse(final PacketBuffer buffer) {
		new StringBuilder().append("stateCode == ").append(stateCode);
		if (stateCode == 1) {
			// Any byte other than 1 reads as not active.
			active = (buffer.readUnsignedByte() == 1);
			level = buffer.readUnsignedByte();
			ownerId = buffer.readUnsignedByte();
			kind = buffer.readUnsignedByte();
			loyalty = buffer.readUnsignedByte();
			cityName = buffer.readString("UTF-8");
			// Population comes before wall level on the wire, the reverse of the field order.
			population = buffer.readUnsignedByte();
			wallLevel = buffer.readUnsignedByte();
			governor = buffer.readString("UTF-8");
			rank = buffer.readUnsignedByte();
			// Rank is capped at 1, so a reply of 3 is stored as 1.
			if (rank > 1) {
				rank = 1;
			}
			troops = buffer.readUnsignedByte();
			defense = buffer.readUnsignedByte();
			morale = buffer.readUnsignedByte();

			entryCount = buffer.readUnsignedByte();
			entries = new ArrayList(entryCount);
			for (int i = 0; i < entryCount; i++) {
				entries.add(new CityEntry(buffer));
			}

			// Traps share the CityEntry layout of seven unsigned bytes.
			slotCount = buffer.readUnsignedByte();
			slots = new ArrayList(slotCount);
			for (int i = 0; i < slotCount; i++) {
				slots.add(new CityEntry(buffer));
			}

			// Read as a signed 4-byte int, unlike the unsigned bytes before it.
			flags = buffer.readInt();
		}
	}
}
