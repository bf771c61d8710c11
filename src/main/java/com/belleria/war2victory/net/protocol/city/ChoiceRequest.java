package com.belleria.war2victory.net.protocol.city;

import com.engine.net.io.buffer.Packet;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Sends one int choice; the reply body is never read.
 */
public final class ChoiceRequest extends ProtocolRequest {

	private int choice;

	public ChoiceRequest() {
		commandId = 11041;
	}

	@Override
	public final Packet buildPayload() {
		final Packet packet = super.buildPayload();
		packet.writeInt(this.choice);
		return packet;
	}

	@Override
	public final void parseResponse(Packet packet) {

	}

	public final void setChoice(int choice) {
		this.choice = choice;
	}

}
