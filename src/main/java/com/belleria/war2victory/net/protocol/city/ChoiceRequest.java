/*
 * Sends one int choice after the base payload and ignores the reply body. Call setChoice before
 * buildPayload, or the field's default of 0 is sent.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ChoiceRequest extends ProtocolRequest {

	private int choice;

	public ChoiceRequest() {
		protocolId = 11041;
	}

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer packet = super.buildPayload();
		packet.writeInt(this.choice);
		return packet;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {

	}

	public final void setChoice(int choice) {
		this.choice = choice;
	}

}
