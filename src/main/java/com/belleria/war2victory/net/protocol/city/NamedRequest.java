/*
 * Sends a long user id, the name string and two fixed -1 ints, and reads nothing back.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;


public final class NamedRequest extends ProtocolRequest {
	private long userId;
	private String name;;

	public NamedRequest() {
		protocolId = 11029;
	}

	public final void setUserId(long userId) {
		this.userId = userId;
	}

	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer packet = super.buildPayload();
		packet.writeLong(this.userId);
		// The name is written through writeString with no charset argument, unlike the UTF-8 reads
		// in the reply classes. Set it before building.
		packet.writeString(this.name);
		packet.writeInt(-1);
		packet.writeInt(-1);
		return packet;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {
		
	}
}
