/*
 * One group of queued items built by ArmyQueueInfo, which passes itself in as the owner
 * back-reference.
 */
package com.belleria.war2victory.net.message.army;

import java.util.ArrayList;

public final class ArmyQueueGroup {

	public long groupId;
	public int groupSize;
	public ArrayList groupItems;
	
	final ArmyQueueInfo owner;
	
	public ArmyQueueGroup(final ArmyQueueInfo owner) {
		this.owner = owner;
	}
}
