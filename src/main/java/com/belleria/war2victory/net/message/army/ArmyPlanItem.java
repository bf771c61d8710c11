/*
 * One plan entry as decoded by ArmyPlanReply, with itemTime already multiplied by 1000.
 */
package com.belleria.war2victory.net.message.army;

public final class ArmyPlanItem {

	public int itemIndex;
	public int itemKind;
	public long itemTime;
}
