package com.belleria.war2victory.net.protocol.city;

import com.engine.net.io.buffer.Packet;
import com.belleria.war2victory.net.ProtocolRequest;


public final class NamedRequest extends ProtocolRequest {
	private long userId;
	private String name;;

	public NamedRequest() {
		commandId = 11029;
	}

	@Override
	public final Packet buildPayload() {
		final Packet packet = super.buildPayload();
		packet.writeLong(this.userId);
		packet.writeString(this.name);
		// Two ints of -1 always follow the name, so the payload is long, string, int, int.
		packet.writeInt(-1);
		packet.writeInt(-1);
		return packet;
	}

	@Override
	public final void parseResponse(Packet packet) {
		
	}
}
