package com.belleria.war2victory.net.packet2;

/**
 * One record of an ItemListResponse. The extra fields are read only when extraFlag is 1.
 */
public final class ListItem {
	public long id;
	public String name;
	public int valueC;
	public int valueD;
	public int valueE;
	public int valueF;
	public int valueI;
	public int valueJ;
	public int valueK;
	public int extraFlag;
	public long extraStamp;
	public int extraValueA;
	public int extraValueB;
	// Read by officer.OfficerListAdapter; iconKey is the name, starCount no list read fills yet.
	public String iconKey;
	public int level;
	public int starCount;
	public int typeIndex;
	public int attack;
	public int defense;
	public int speed;
}
