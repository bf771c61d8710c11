/*
 * Holds one move decoded by TroopDispatchRequest; extra, startTime and endTime need type 1,
 * arrivalTime and returnTime need state 1.
 */
package com.belleria.war2victory.protocol.city;

public final class TroopMoveEntry {

	public String name;
	public byte flagA;
	public byte flagB;
	public byte flagC;
	public int extra;
	public long startTime;
	public long endTime;
	public int entryId;
	public long returnTime;
	public long arrivalTime;
	public byte state;
	public byte type;
	public long score;
	public int level;
	public String title;
}
