/*
 * One build requirement decoded by BuildingDetailPacket as id, count and name, with owner pointing
 * back to that packet.
 */
package com.belleria.war2victory.net.packet2;

/**
 * 建造要求对象
 */
public final class Requirement {
	/**
	 * 建筑ID
	 */
	public int id;
	public int count;
	public String name;
	final BuildingDetailPacket owner;

	public Requirement(final BuildingDetailPacket packet) {
		super();
		this.owner = packet;
	}
}
