package com.belleria.war2victory.net.message;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Wraps one UTF-8 string read from a packet buffer.
 */
public final class Label {
	
	private String text;
	
	public final String getText() {
		return text;
	}
	
	public final void read(PacketBuffer buffer) {
		text = buffer.readString("UTF-8");
	}
	
}
