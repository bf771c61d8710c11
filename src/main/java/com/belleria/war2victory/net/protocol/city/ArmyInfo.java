package com.belleria.war2victory.net.protocol.city;

/**
 * One army of an ArmyList (11020) reply, in wire order.
 */
public final class ArmyInfo {
	public int armyId;
	public int iconId;
	public String name;
	public String subtitle;
	public int count;
}
