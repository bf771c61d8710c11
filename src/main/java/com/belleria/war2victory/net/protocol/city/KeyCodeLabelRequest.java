/*
 * Sends a long key followed by an int code and, on state code 1, reads one UTF-8 label. Call
 * setKeyCode before building, or zeros are sent.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class KeyCodeLabelRequest extends ProtocolRequest {

	private final Object lock = new Object();

	private long key;
	private int code;

	private String label;

	public KeyCodeLabelRequest() {
		protocolId = 11034;
	}

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer packet = super.buildPayload();
		packet.writeLong(this.key);
		packet.writeInt(this.code);
		return packet;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {
		// Parsing holds the private lock object, so two parses on this instance run one at a time.
		synchronized (lock) {
			switch (stateCode) {
			case 1:
				this.label = packet.readString("UTF-8");
				break;
			}

		}
	}

	public final void setKeyCode(long key, int code) {
		this.key = key;
		this.code = code;
	}
}
