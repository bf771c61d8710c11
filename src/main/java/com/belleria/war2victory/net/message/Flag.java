/*
 * Reads a UTF-8 text and then one byte; isFlag is true only when that byte is exactly 1.
 */
package com.belleria.war2victory.net.message;

import com.socket.tcp.client.io.PacketBuffer;

public final class Flag {
	
	private String text;
	private byte flag;
	
	public final String getText() {
		return text;
	}
	
	public final boolean isFlag() {
		return (flag == 1) ? true : false;
	}
	
	public final void read(PacketBuffer buffer) {
		text = buffer.readString("UTF-8");
		flag = buffer.readByte();
	}
	
}
