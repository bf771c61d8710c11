package com.belleria.war2victory.e.a.report;

import com.framework.network.io.buffer.ByteBuffer;
import com.belleria.war2victory.net.ProtocolTables;

public final class ArmyInfoBlock {

	public ArmyInfoBlock(ByteBuffer buffer) {
		id = buffer.getUnsignedByte();
		count = buffer.getUnsignedByte();
		limit = buffer.getUnsignedByte();
		name = ProtocolTables.getItemName(id);

		// exceeded is set when count is above limit; equal values leave it false. name comes from
		// the local item table.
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
