/*
 * Sends the x and y set through setPosition and, on a success status, reads a title, a long
 * timestamp, several int and string fields and a counted list of ResourceEntry records. The
 * entries list is reused across responses and cleared before each refill.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ResourceDetailPacket extends ProtocolRequest {
	public int duration;
	private int posX;
	private int posY;
	public int entryCount;

	public ArrayList entries;

	public String title;
	public long timestamp10;

	public int level;
	public int status;
	public int cost;
	public String description;

	public int progress;
	public int reward;

	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public ResourceDetailPacket() {
		super();
		protocolId = 14043;
		entries = new ArrayList();
	}

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		byteArray.writeInt(this.posX);
		byteArray.writeInt(this.posY);
		return byteArray;
	}

	public final void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		switch (this.stateCode) {
		case 1:// 成功
			// Reads follow wire order, not field declaration order: duration is read between cost
			// and progress, so moving a line shifts every later value.
			this.title = byteArray.readString("UTF-8");
			this.timestamp10 = byteArray.readLong();

			this.level = byteArray.readInt();
			this.description = byteArray.readString("UTF-8");
			this.status = byteArray.readInt();
			this.cost = byteArray.readInt();
			this.duration = byteArray.readInt();

			this.progress = byteArray.readInt();
			this.reward = byteArray.readInt();
			// entryCount is kept after the loop and equals entries.size() once a success has been
			// decoded.
			this.entryCount = byteArray.readInt();
			if(entries.size() > 0){
				entries.clear();
			}
			for (int i = 0; i < entryCount; i++) {
				ResourceEntry entry = new ResourceEntry();
				entry.id = byteArray.readInt();
				entry.name = byteArray.readString("UTF-8");
				entry.amount = byteArray.readInt();
				entry.rate = byteArray.readInt();
				entries.add(entry);
			}
			break;
		}
	}
}
