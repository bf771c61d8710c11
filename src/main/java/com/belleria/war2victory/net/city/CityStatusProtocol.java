/*
 * Sends a resource change for a city (21002) as an 8-byte city id followed by type, value and
 * extra as 4-byte ints. On state 1 the reply's four unsigned bytes fill food, wood, stone and gold
 * of the CityStatus made in the constructor.
 */
package com.belleria.war2victory.net.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 城市状态更新请求协议
 * 
 */
public final class CityStatusProtocol extends ProtocolRequest {

	public CityStatusProtocol() {
		super();
		protocolId = 21002;
		// Created once here; each parse overwrites this same object rather than replacing it, so
		// holders of status see new values.
		status = new CityStatus(this);
	}

	/**
	 * 城池ID
	 */
	public long cityId;

	/**
	 * 表示哪种资源
	 */
	public int type;

	/**
	 * 该种资源变化的数量
	 */
	public int value;

	/**
	 * 附加值
	 */
	public int extra;

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer buffer = super.buildPayload();
		buffer.writeLong(cityId);
		buffer.writeInt(type);
		buffer.writeInt(value);
		buffer.writeInt(extra);
		return buffer;
	}

	public CityStatus status;

	@Override
	public final void parseResponse(final PacketBuffer buffer) {
		switch (stateCode) {
		case 1:
			status.food = buffer.readUnsignedByte();
			status.wood = buffer.readUnsignedByte();
			status.stone = buffer.readUnsignedByte();
			status.gold = buffer.readUnsignedByte();
			break;
		default:
			break;
		}
	}
}
