/*
 * One queue slot decoded by RequestMessage3006, whose slotName is looked up in ProtocolTables by
 * slotType.
 */
package com.belleria.war2victory.net.message.army;

public final class ArmyQueueSlot {

	public long slotOwner;
	public int slotType;
	public String slotName;
	public int slotId;
	public long slotStart;
	public long slotEnd;
	public byte slotState = 0;
}
