/*
 * Reply with protocol id 3007 that decodes two tables of ArmyTypeDef entries keyed by typeId and
 * publishes them to ProtocolTables as tables 0 and 1. parseResponse and getArmy share one lock, so
 * getArmy never reads a table while it is being rebuilt; the static table is read first because it
 * comes first in the packet.
 */
package com.belleria.war2victory.net.message.army;

import android.util.SparseArray;

import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.ProtocolTables;

public final class ArmyTableReply extends ProtocolRequest {
	
	private final Object lock = new Object();
	private final SparseArray staticTable;
	private final SparseArray dynamicTable;
	
	public ArmyTableReply() {
		this.protocolId = 3007;
		this.staticTable = new SparseArray();
		this.dynamicTable = new SparseArray();
	}
	
	/**
	 * Reads a count, then that many records of fifteen ints and two strings in this fixed order; a
	 * later entry with the same typeId replaces an earlier one.
	 */
	private static void readArmyTable(final SparseArray table, final com.socket.tcp.client.io.PacketBuffer packet) {
		final int count = packet.readInt();
		for(int i = 0; i < count; ++i) {
			final ArmyTypeDef def = new ArmyTypeDef();
			def.entryId = packet.readInt();
			def.typeId = packet.readInt();
			def.kind = packet.readInt();
			def.name = packet.readString("UTF-8");
			def.description = packet.readString("UTF-8");
			def.icon = packet.readInt();
			def.slot = packet.readInt();
			def.rank = packet.readInt();
			def.morale = packet.readInt();
			def.state = packet.readInt();
			def.extra = packet.readInt();
			def.range = packet.readInt();
			def.hp = packet.readInt();
			def.level = packet.readInt();
			def.flag = packet.readInt();
			def.attack = packet.readInt();
			def.category = packet.readInt();
			table.put(def.typeId, def);
		}
	}
	
	/**
	 * Server 0 reads the static table and 1 the dynamic one; any other server value, or an id not
	 * in the table, gives null.
	 */
	public final ArmyTypeDef getArmy(final int server, final int id) {
		synchronized(lock) {
			switch(server) {
			case 0:
				return (ArmyTypeDef)this.staticTable.get(id);
			case 1:
				return (ArmyTypeDef)this.dynamicTable.get(id);
			default:
				return null;
			}
		}
	}

	@Override
	public final void parseResponse(final com.socket.tcp.client.io.PacketBuffer packet) {
		synchronized(lock) {
			switch(stateCode) {
			case 1:
				this.staticTable.clear();
				readArmyTable(this.staticTable, packet);
				this.dynamicTable.clear();
				readArmyTable(this.dynamicTable, packet);
				
				ProtocolTables.setTable(0, this.staticTable);
				ProtocolTables.setTable(1, this.dynamicTable);
				break;
			default:
				break;
			}
		}
	}
}
