/*
 * Copies end time and rate from an ArmyInfo's extra and value fields and keeps the given amount
 * beside the source.
 */
package com.belleria.war2victory.game.state;

import com.belleria.war2victory.protocol.message.ArmyInfo;

public final class ResourceSnapshot {
	public ArmyInfo source;
	public long endTime;
	public int amount;
	public int rate;
	
	public ResourceSnapshot(final ArmyInfo source, final int original) {
		this.source = source;
		this.endTime = source.extra;
		this.rate = source.value;
		this.amount = original;
	}
}
