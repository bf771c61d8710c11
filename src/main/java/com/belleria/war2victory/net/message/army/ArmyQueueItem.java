/*
 * One queued entry decoded by ArmyQueueInfo, keeping a reference to that reply as owner.
 */
package com.belleria.war2victory.net.message.army;

public final class ArmyQueueItem {

	public long itemId;
	public int itemCount;
	public long itemStart;
	public long itemEnd;
	
	final ArmyQueueInfo owner;
	
	public ArmyQueueItem(final ArmyQueueInfo owner) {
		this.owner = owner;
	}
}
