package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolTables;

public final class ArmyRouteBlock {

	public int skillId;
	public int maxLevel;
	public int level;
	public String name;
	public boolean incomplete = false;

	public ArmyRouteBlock(PacketBuffer buffer) {
		skillId = buffer.readUnsignedByte();
		maxLevel = buffer.readUnsignedByte();
		level = buffer.readUnsignedByte();
		name = ProtocolTables.getSkillName(skillId);
		// incomplete is set when level is below maxLevel. The name comes from the local skill
		// table.
		if (level < maxLevel) {
			incomplete = true;
		}
	}
}
