/*
 * Sends a city id as an 8-byte long (21003) and, on state 1, reads back a UTF-8 name; setCityId
 * must run first, and other states leave name as it was.
 */
package com.belleria.war2victory.net.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 请求改名协议
 * 
 */
public final class CityNameProtocol extends ProtocolRequest {

	public CityNameProtocol() {
		super();
		protocolId = 21003;
	}

	private long cityId;

	public final void setCityId(final long cityId) {
		this.cityId = cityId;
	}

	public String name;

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer buffer = super.buildPayload();
		buffer.writeLong(cityId);
		return buffer;
	}

	@Override
	public final void parseResponse(final PacketBuffer buffer) {
		switch (stateCode) {
		case 1:
			name = buffer.readString("UTF-8");
			break;
		default:
			break;
		}
	}
}
