package com.belleria.war2victory.protocol.report;

/**
 * Filled by AlertPageRecord for sub-type 1; extra stays null unless tier is 50 or more.
 */
public final class AlertEntryRecord {
	public byte kind;
	public long id;
	public byte quality;
	public byte rank;
	public byte flag;
	public String name;
	public String description;
	public int level;
	public int count;
	public byte tier;
	public String extra;
	public int cost;
	public int amount;
	public long startTime;
	public long endTime;
	public long duration;
	public byte state;
	// Read by CapAlertListAdapter and IntelDetailView; AlertPageRecord fills them from level and count.
	public int cityX;
	public int cityY;
	// Read by IntelDetailView; AlertPageRecord fills them from tier, cost and amount.
	public int subtypeIndex;
	public int targetX;
	public int targetY;
}
