package com.belleria.war2victory.net.packet2;

/**
 * One item of an ItemListPacket reply: a long id, a UTF-8 name, then ten ints in this order.
 */
public final class ItemEntry {
	public long id;
	public String name;
	public int rarity;
	public int count;
	public int level;
	public int price;
	public int value;
	public int flags;
	public int slot;
	public int type;
	public int owner;
	public int extra;
}
