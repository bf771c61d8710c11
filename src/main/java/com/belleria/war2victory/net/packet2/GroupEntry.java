/*
 * One group decoded by StatisticsPacket, holding its scalar fields and a pairs list of PointEntry
 * objects added in the order they arrive.
 */
package com.belleria.war2victory.net.packet2;

import java.util.ArrayList;

public final class GroupEntry {
	public int id;
	public int level;
	public int count;

	/**
	 * 描述
	 */
	public String desc;

	/**
	 * 图标
	 */
	public String icon;
	public String name;
	public byte kind;
	public ArrayList pairs;
	final StatisticsPacket owner;

	public GroupEntry(final StatisticsPacket packet) {
		super();
		this.owner = packet;
		pairs = new ArrayList();
	}
}
