/*
 * Reply with protocol id 13002 that, on state code 1, reads a one-byte count and then that many
 * ListItem records of start time, level, UTF-8 title and end time.
 */
package com.belleria.war2victory.net.message.extra;

import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ListData extends ProtocolRequest {
	
	public byte entryCount;
	public ArrayList entries;
	
	public ListData() {
		this.protocolId = 13002;
	}
	
	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {
		switch(stateCode) {
		case 1:
			// The count is a signed byte, so at most 127 entries, and a negative value makes new
			// ArrayList throw.
			this.entryCount = packet.readByte();
			this.entries = new ArrayList(this.entryCount);
			for(int i = 0; i < this.entryCount; ++i) {
				ListItem xx = new ListItem();
				xx.startTime = packet.readLong();
				xx.level = packet.readByte();
				xx.title = packet.readString("UTF-8");
				xx.endTime = packet.readLong();
				this.entries.add(xx);
			}
			break;
		default:
			break;
		}
	}
}
