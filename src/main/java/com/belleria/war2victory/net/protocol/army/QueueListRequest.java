package com.belleria.war2victory.net.protocol.army;

import com.belleria.war2victory.core.net.factory.QueueItem;
import com.belleria.war2victory.net.ProtocolRequest;
import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;

/**
 * Message 3005: the production queues of the player's buildings.
 */
public final class QueueListRequest extends ProtocolRequest {

	public ArrayList queues = new ArrayList();

	public QueueListRequest() {
		protocolId = 3005;
	}

	@Override
	public final void parseResponse(PacketBuffer buffer) {
		if (stateCode != 1) {
			return;
		}
		this.queues.clear();
		int queueCount = buffer.readInt();
		for (int i = 0; i < queueCount; ++i) {
			QueueInfo queue = new QueueInfo();
			queue.id = buffer.readLong();
			// queue size, not shown
			buffer.readInt();
			int itemCount = buffer.readInt();
			for (int j = 0; j < itemCount; ++j) {
				QueueItem item = new QueueItem();
				// item record id, not shown
				buffer.readLong();
				item.type = buffer.readInt();
				item.remaining = buffer.readLong();
				item.total = buffer.readLong();
				queue.items.add(item);
			}
			this.queues.add(queue);
		}
	}
}
