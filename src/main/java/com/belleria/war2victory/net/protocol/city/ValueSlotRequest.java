/*
 * Sends an int slot and then a long value, the reverse of setValueSlot's argument order. The reply
 * carries nothing read here.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ValueSlotRequest extends ProtocolRequest {
	private long value;
	private int slot;

	public ValueSlotRequest() {
		protocolId = 11035;
	}

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer packet = super.buildPayload();
		packet.writeInt(this.slot);
		packet.writeLong(this.value);
		return packet;
	}

	/**
	 * Call this before building, otherwise slot 0 and value 0 are sent.
	 */
	public final void setValueSlot(long value, int slot) {
		this.value = value;
		this.slot = slot;

	}

	@Override
	public final void parseResponse(PacketBuffer packet) {
		switch (stateCode) {
		case 1:
			break;
		}
	}

}
