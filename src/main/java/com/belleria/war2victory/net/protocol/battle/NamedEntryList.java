/*
 * On state code 1, decodes a UTF-8 name, an int count, and then that many LabeledValue records,
 * read in order from the same packet.
 */
package com.belleria.war2victory.net.protocol.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class NamedEntryList extends ProtocolRequest {
	public String name;
	public int count;
	public ArrayList entries;
	
	public NamedEntryList() {
		protocolId = 26003;
		this.entries = new ArrayList();
	}
	
	@Override
	public final void parseResponse(PacketBuffer packet) {
		switch (stateCode) {
		case 1: {
			this.name = packet.readString("UTF-8");
			this.count = packet.readInt();
			// Each LabeledValue has a variable length, so the count must match the records sent or
			// every later read misaligns.
			for (int i = 0; i < this.count; i++) {
				LabeledValue labeledValue = new LabeledValue(packet);
				this.entries.add(labeledValue);
			}
		}
		break;
		}
	}
}
