package com.belleria.war2victory.protocol.city;

/**
 * One building row of BuildingListResponse, in wire order.
 */
public final class BuildingEntry {
	public long entryId;
	public String name;
	public String title;
	public String description;
	public String tag;
	public long startTime;
	public int level;
	public int type;
	public int state;
	public int score;
	public int rank;
	public int flag;
	public byte mode;
}
