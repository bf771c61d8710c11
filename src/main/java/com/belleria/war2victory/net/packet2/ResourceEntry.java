/*
 * One resource record filled by ResourceDetailPacket as id, name, amount and rate.
 */
package com.belleria.war2victory.net.packet2;

/**
 * 资源详情对象
 */
public final class ResourceEntry {
	public int id;
	public String name;
	public int amount;
	public int rate;

	public ResourceEntry() {
		super();
	}
}
