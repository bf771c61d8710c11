package com.belleria.war2victory.net.packet2;

/**
 * One troop of a StatisticsPacket: a long id, a UTF-8 name, then eight ints.
 */
public final class TroopEntry {
	public long id;
	public String name;
	public int level;
	public int count;
	public int x;
	public int y;
	public int type;
	public int flags;
	public int rarity;
	public int slot;
	final StatisticsPacket owner;

	public TroopEntry(final StatisticsPacket packet) {
		super();
		this.owner = packet;
	}
}
