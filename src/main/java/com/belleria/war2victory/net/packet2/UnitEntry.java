/*
 * One unit record filled by ArmyDetailPacket as id, count and name, with owner referring back to
 * that packet.
 */
package com.belleria.war2victory.net.packet2;

/**
 * 军队详情对象
 */
public final class UnitEntry {
	/**
	 * 兵种id
	 */
	public int id;
	/**
	 * 兵种数量
	 */
	public int count;
	/**
	 * 兵种名
	 */
	public String name;
	final ArmyDetailPacket owner;

	public UnitEntry(final ArmyDetailPacket packet) {
		super();
		this.owner = packet;
	}
}
