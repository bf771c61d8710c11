package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolTables;

public final class ReportEntry {

	/**
	 * 报告ID
	 */
	public long recordId;

	/**
	 * 编号
	 */
	public int itemId;

	/**
	 * 物品等级
	 */
	public int level;

	/**
	 * 物品剩余数量
	 */
	public int count;

	/**
	 * 状态
	 */
	public int state;

	/**
	 * 起始时间
	 */
	public long startTime;

	/**
	 * 结束时间
	 */
	public long endTime;

	/**
	 * 更新时间
	 */
	public long updateTime;

	/**
	 * 标记位
	 */
	public byte flag;

	/**
	 * 物品名称
	 */
	public String itemName;

	/**
	 * Client-side: the entry's index among the layer's items, its map slot, an extra value from the
	 * 17007 reply and the progress of its current action.
	 */
	public int index;
	public int slot;
	public int extra;
	public int progress;

	/**
	 * Client-side: 1 once the building's start request has been accepted (BuildingWindow).
	 */
	public int waitingState;

	/**
	 * Layout is a four-byte id, four single bytes, then three four-byte times. itemName comes from
	 * the local table, not the wire.
	 */
	public final void readBasic(final PacketBuffer buffer) {
		recordId = buffer.readUnsignedInt();
		itemId = buffer.readUnsignedByte();
		level = buffer.readUnsignedByte();
		count = buffer.readUnsignedByte();
		state = buffer.readUnsignedByte();
		startTime = buffer.readUnsignedInt();
		endTime = buffer.readUnsignedInt();
		updateTime = buffer.readUnsignedInt();
		itemName = ProtocolTables.getItemName(itemId);
	}

	/**
	 * Same as readBasic plus one flag byte after updateTime. Use the reader that matches the
	 * protocol, or every later field shifts.
	 */
	public final void readExtended(final PacketBuffer buffer) {
		recordId = buffer.readUnsignedInt();
		itemId = buffer.readUnsignedByte();
		level = buffer.readUnsignedByte();
		count = buffer.readUnsignedByte();
		state = buffer.readUnsignedByte();
		startTime = buffer.readUnsignedInt();
		endTime = buffer.readUnsignedInt();
		updateTime = buffer.readUnsignedInt();
		flag = buffer.readByte();
		itemName = ProtocolTables.getItemName(itemId);
	}

}
