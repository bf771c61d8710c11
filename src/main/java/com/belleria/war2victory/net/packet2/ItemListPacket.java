/*
 * Requests a page of items by sending startIndex then offset, and on a success status rebuilds the
 * items list from a count followed by that many fixed-layout ItemEntry records.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ItemListPacket extends ProtocolRequest {
	/**
	 * 物品数量
	 */
	public int itemCount;
	/**
	 * 偏移，设置起始索引时归零
	 */
	private int offset;
	/**
	 * 请求的起始索引
	 */
	private int startIndex;

	public ArrayList items;

	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public ItemListPacket() {
		super();
		protocolId = 14042;
		items = new ArrayList();
	}

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		byteArray.writeInt(this.startIndex);
		// setStartIndex resets offset to 0, so after setStartIndex(20) the body is 20 then 0.
		byteArray.writeInt(this.offset);
		return byteArray;
	}

	/**
	 * 设置请求的起始索引
	 * @param index 请求的起始索引
	 */
	public final void setStartIndex(int index) {
		this.startIndex = index;
		this.offset = 0;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		switch (this.stateCode) {
		case 1:// 成功
			ItemEntry item = null;
			// itemCount keeps the count from the last successful response and matches the size of
			// items after it.
			this.itemCount = byteArray.readInt();
			if (items.size() > 0) {
				items.clear();
			}
			for (int i = 0; i < this.itemCount; i++) {
				item = new ItemEntry();
				// Each item is a long id, a string name and ten ints read in this exact order;
				// changing the order shifts every following record.
				item.id  = byteArray.readLong();
				item.name = byteArray.readString("UTF-8");
				item.rarity    = byteArray.readInt();
				item.count     = byteArray.readInt();
				item.level     = byteArray.readInt();
				item.price     = byteArray.readInt();
				item.value     = byteArray.readInt();
				item.flags     = byteArray.readInt();
				item.slot      = byteArray.readInt();
				item.type      = byteArray.readInt();
				item.owner     = byteArray.readInt();
				item.extra     = byteArray.readInt();
				items.add(item);
			}
			break;
		}
	}
}
