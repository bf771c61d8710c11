/*
 * Sends a city id as an 8-byte long (21004) and, on state 1, reads the city description as a UTF-8
 * string; setCityId must be called first, and other states leave description unchanged.
 */
package com.belleria.war2victory.net.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 请求城池描述协议
 * 
 */
public final class CityDescriptionProtocol extends ProtocolRequest {

	public CityDescriptionProtocol() {
		super();
		protocolId = 21004;
	}

	private long cityId;

	public final void setCityId(final long cityId) {
		this.cityId = cityId;
	}

	public String description;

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
			description = buffer.readString("UTF-8");
			break;
		default:
			break;
		}
	}
}
