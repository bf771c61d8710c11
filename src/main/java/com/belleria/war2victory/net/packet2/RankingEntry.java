package com.belleria.war2victory.net.packet2;

/**
 * One alliance tech of a RankingPacket page: progress current of max, the list text
 * (description), the effect and requirement texts, the state (0 shows the upgrade panel of
 * TechUpgradeView, 1 hides it), the badge flag and the coin cost.
 */
public final class RankingEntry {
	public int id;
	public String name;
	public int current;
	public int max;
	public int level;
	public String description;
	public String effect;
	public String value;
	public int state;
	public int flag;
	public int cost;
}
