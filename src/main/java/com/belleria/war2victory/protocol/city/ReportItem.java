package com.belleria.war2victory.protocol.city;

/**
 * One player row of PlayerListResponse. detailA and detailB stay 0 unless hasDetail is 1.
 */
public final class ReportItem {
	public long id;
	public String title;
	public int kind;
	public int result;
	public String summary;
	public int valueA;
	public int valueB;
	public int valueC;
	public int valueD;
	public String owner;
	public byte status;
	public int flagX;
	public int score;
	public byte hasDetail;
	public int detailA;
	public int detailB;
	public int timestamp;
	/**
	 * Whether the city lies on the sea and has ships; CityMapView draws them when 1. No reply sets them.
	 */
	public byte hasSea;
	public byte hasShip;
	/**
	 * The city's type as StateDialog reads it (0 or 1). No reply sets it.
	 */
	public int type;
	/**
	 * The city's count, value, icon key and badge flag as BuildingListAdapter reads them. 2001 sets
	 * the icon key (the city's name); no reply sets the others.
	 */
	public int current;
	public int value;
	public String iconId;
	public int badgeFlag;
	// Read by OfficerDetailView; 2001 sets iconUrl (the city's name), no reply sets the others.
	public String iconUrl;
	public String officerIcon;
	public int power;
	public int bonus;
	public int state;
}
