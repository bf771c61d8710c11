package com.belleria.war2victory.net.message.army;

/**
 * One army definition of a 3007 table, keyed by typeId. ProtocolTables hands these out by table
 * and id; description is the text shown for the entry.
 */
public final class ArmyTypeDef {
	public int entryId;
	public int typeId;
	public int kind;
	public String name;
	public String description;
	public int icon;
	public int slot;
	public int rank;
	public int morale;
	public int state;
	public int extra;
	public int range;
	public int hp;
	public int level;
	public int flag;
	public int attack;
	public int category;
}
