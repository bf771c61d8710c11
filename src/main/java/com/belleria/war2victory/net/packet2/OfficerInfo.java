package com.belleria.war2victory.net.packet2;

/**
 * One member of an OfficerListResponse, linked to the response that read it.
 */
public final class OfficerInfo {
	public long id;
	public String name;
	public int valueA;
	public int valueC;
	public int valueD;
	public int valueE;
	public int valueF;
	public int valueG;
	public int valueH;
	public long stamp;
	public int valueI;
	// Read by OfficerListAdapter2 and OfficerStatusListener; the 14021 row carries no stars, so no
	// read fills starCount.
	public String avatarId;
	public int level;
	public int starCount;
	public int appointment;
	public int primaryStat;
	public int secondaryStat;
	public int tertiaryStat;
	public int requestState;
	final OfficerListResponse owner;

	public OfficerInfo(final OfficerListResponse response) {
		super();
		this.owner = response;
	}
}
