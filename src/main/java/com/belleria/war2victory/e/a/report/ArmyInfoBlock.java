/*
 * Decodes one entry of three unsigned bytes (id, count, limit) from a reply, resolves the item
 * name for the id, and sets exceeded when count is above limit, for example count 5 with limit 3.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolTables;

public final class ArmyInfoBlock {

	public ArmyInfoBlock(PacketBuffer buffer) {
		id = buffer.readUnsignedByte();
		count = buffer.readUnsignedByte();
		limit = buffer.readUnsignedByte();
		name = ProtocolTables.getItemName(id);

		if (limit < count) {
			exceeded = true;
		}
	}

	public int id;
	public int count;
	public int limit;
	public String name;
	public boolean exceeded;
}
