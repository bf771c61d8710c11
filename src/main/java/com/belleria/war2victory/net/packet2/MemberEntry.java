/*
 * One group member as decoded by GroupPacket, which fills every field in wire order and keeps a
 * reference to that packet in owner.
 */
package com.belleria.war2victory.net.packet2;

public final class MemberEntry {
	public int id;
	/**
	 * 等级
	 */
	public int level;

	/**
	 * 加入时间
	 */
	public long joinTime;
	public int contribution;

	/**
	 * 职位
	 */
	public int rank;
	public int score;
	/**
	 * 战力
	 */
	public int power;
	final GroupPacket owner;

	public MemberEntry(final GroupPacket packet) {
		super();
		this.owner = packet;
	}
}
