/*
 * Request with protocol id 3006 that sends queueTime and, on state code 1, reads queue slots
 * followed by army type records. The queueLength int read first also serves as the table index for
 * slot name lookups and for each ArmyTypeInfo decode. Decoded types go into armyTypeMap, read
 * through armyTypeById, and their ids into both armyTypes and typeList.
 */
package com.belleria.war2victory.net.message.army;

import android.util.SparseArray;

import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.ProtocolTables;

import java.util.ArrayList;

public final class RequestMessage3006 extends ProtocolRequest {
	
	public ArrayList slots;
	public int queueLength;
	public int queueCount;
	public long queueTime;
	public int typeCount;
	private final SparseArray armyTypeMap;
	public ArrayList armyTypes;
	public ArrayList typeList;
	public int armyTypeSize;
	
	public RequestMessage3006() {
		this.protocolId = 3006;
		this.armyTypeMap = new SparseArray();
		this.armyTypes = new ArrayList();
		this.typeList = new ArrayList();
	}

	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		final com.socket.tcp.client.io.PacketBuffer packet = super.buildPayload();
		packet.writeLong(this.queueTime);
		return packet;
	}
	
	public final ArmyTypeInfo armyTypeById(final int key) {
		return (ArmyTypeInfo)this.armyTypeMap.get(key);
	}
	
	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {
		switch(stateCode) {
		case 1:
			this.queueLength = packet.readInt();
			this.queueCount = packet.readInt();
			new StringBuilder("Prot3006 currentQueueLength  ").append(this.queueCount);
			this.slots = new ArrayList();
			for(int i = 0; i < this.queueCount; ++i) {
				final ArmyQueueSlot slot = new ArmyQueueSlot();
				final int table = this.queueLength;
				slot.slotOwner = packet.readLong();
				slot.slotType = packet.readInt();
				slot.slotName = ProtocolTables.getEntryDescription(table, slot.slotType);
				slot.slotId = packet.readInt();
				slot.slotStart = packet.readLong();
				slot.slotEnd = packet.readLong();
				// Slot fields must be read as long, int, int, long, long, byte in this order to
				// stay aligned with the packet.
				slot.slotState = packet.readByte();
				this.slots.add(slot);
			}
			
			this.typeCount = packet.readInt();
			new StringBuilder("Prot3006 armyTypeCount  ").append(this.typeCount);
			
			// Both id lists are cleared here; armyTypeMap is not cleared, and an entry is replaced
			// only when the same type id arrives again.
			this.armyTypes.clear();
			this.typeList.clear();
			
			for(int i = 0; i < this.typeCount; ++i) {
				final ArmyTypeInfo info = new ArmyTypeInfo();
				info.decode(packet, this.queueLength);
				this.armyTypeMap.put(info.armyTypeId, info);
				this.armyTypes.add(info.armyTypeId);
				this.typeList.add(info.armyTypeId);
			}
			this.armyTypeSize = packet.readInt();
			break;
		}
	}
}
