/*
 * A key and value int pair read by StatisticsPacket for both buffs and group pairs.
 */
package com.belleria.war2victory.net.packet2;

public final class PointEntry {
	public int key;
	public int value;
	final StatisticsPacket owner;

	public PointEntry(final StatisticsPacket packet) {
		super();
		this.owner = packet;
	}
}
