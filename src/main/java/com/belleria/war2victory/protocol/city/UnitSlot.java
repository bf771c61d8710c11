package com.belleria.war2victory.protocol.city;

/**
 * One of the four unit slots of UnitSlotsPacket: nine ints in wire order.
 */
public final class UnitSlot {
	public int id;
	public int level;
	public int count;
	public int attack;
	public int defense;
	public int speed;
	public int hp;
	public int kind;
	public int extra;
}
