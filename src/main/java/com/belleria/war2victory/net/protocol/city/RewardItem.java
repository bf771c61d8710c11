package com.belleria.war2victory.net.protocol.city;

/**
 * One hero entry of an OfficerInfo record, in wire order.
 */
public final class RewardItem {
	public long itemId;
	public String name;
	public int kind;
	public int count;
	public byte flag;
	public int firstValue;
	public int secondValue;
	public int thirdValue;
	public int fourthValue;
	public int fifthValue;
	public int extra;
	public int index;
	public String label;
	public byte rank;
	public byte tier;
	public int level;
	public String note;
	// Read by TroopDetailPanel and RecruitAdapter; no reply layout fills them yet.
	public byte rarity;
	public String subtitle;
	public int armyId;
}
