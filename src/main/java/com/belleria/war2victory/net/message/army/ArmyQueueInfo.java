/*
 * Reply with protocol id 3005 that, on state code 1, rebuilds queue as a list of ArmyQueueGroup,
 * each holding the ArmyQueueItem entries that follow it.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ArmyQueueInfo extends ProtocolRequest {
	
	public ArrayList queue;
	
	public ArmyQueueInfo() {
		this.protocolId = 3005;
		this.queue = new ArrayList();
	}

	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {
		switch(stateCode) {
		case 1: {
			// Cleared first so a reused instance holds only this reply's groups.
			queue.clear();
			final int groupCount = packet.readInt();
			for(int i = 0; i < groupCount; ++i) {
				final ArmyQueueGroup group = new ArmyQueueGroup(this);
				group.groupId = packet.readLong();
				group.groupSize = packet.readInt();
				// Two ints follow the group id: the first is kept as groupSize, and only this
				// second one decides how many items are read.
				final int groupSize = packet.readInt();
				group.groupItems = new ArrayList();
				for(int j = 0; j < groupSize; ++j) {
					final ArmyQueueItem li = new ArmyQueueItem(this);
					li.itemId = packet.readLong();
					li.itemCount = packet.readInt();
					li.itemStart = packet.readLong();
					li.itemEnd = packet.readLong();
					group.groupItems.add(li);
				}
				
				queue.add(group);
			}
			break;
		}
		default:	break;
		}
	}
}
