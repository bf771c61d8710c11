/*
 * create builds a new entry with kind 7, level 1, code 8019, state 1 and the given time. It stores
 * the entry in the static instance and returns it, so each call replaces the previously stored
 * entry.
 */
package com.belleria.war2victory.game.state;

public final class ScheduleEntry {
	public int kind;
	public int level;
	public long time;
	public int code;
	public int state;
	
	private static ScheduleEntry instance;
	
	private static int levelOne = 1;
	private static int levelTwo = 2;
	private static int defaultState = 1;
	private static int defaultCode = 8019;
	private static int defaultLevel = 1;
	private static int defaultMode = 2;
	
	public static ScheduleEntry create(long time) {
		ScheduleEntry.instance = new ScheduleEntry();
		ScheduleEntry.instance.kind = 7;
		ScheduleEntry.instance.level = defaultLevel;
		ScheduleEntry.instance.time = time;
		ScheduleEntry.instance.code = defaultCode;
		ScheduleEntry.instance.state = defaultState;
		return ScheduleEntry.instance;
	}
}
