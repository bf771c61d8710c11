/*
 * Decodes the item definition table (17011) on state 1 into a SparseArray of NameEntry and passes
 * it to ProtocolTables.loadItemDefs. Parsing runs under a per-instance lock, so two parses on the
 * same object do not interleave.
 */
package com.belleria.war2victory.e.a.report;

import android.util.SparseArray;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.ProtocolTables;

/**
 * 获取经济事件配置表
 * 
 * 
 */
public final class ItemDefsProtocol extends ProtocolRequest {

	public ItemDefsProtocol() {
		super();
		protocolId = 17011;
	}

	private int count;
	private final Object lock = new Object();

	@Override
	public final void parseResponse(final PacketBuffer buffer) {
		synchronized (lock) {
			switch (stateCode) {
			case 1:
				count = buffer.readUnsignedByte();
				final SparseArray array = new SparseArray(count);
				for (int i = 0; i < count; i++) {
					final NameEntry item = new NameEntry();
					item.id = buffer.readUnsignedByte();
					item.name = buffer.readString("UTF-8");
					item.description = buffer.readString("UTF-8");
					// Entries are keyed by id; a repeated id replaces the earlier entry.
					array.put(item.id, item);
				}
				ProtocolTables.loadItemDefs(array);
				break;
			default:
				break;
			}
		}
	}

}
