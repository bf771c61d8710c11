/*
 * Holds a title and a content string, read in that order as UTF-8 strings from a packet buffer.
 */
package com.belleria.war2victory.net.message;

import com.socket.tcp.client.io.PacketBuffer;

public final class Announcement {
    
	private String title;
	private String content;
	
	public final String getTitle() {
		return title;
	}
	
	public final String getContent() {
		return content;
	}
	
	public final void read(PacketBuffer buffer) {
		title = buffer.readString("UTF-8");
		content = buffer.readString("UTF-8");
	}
	
}
