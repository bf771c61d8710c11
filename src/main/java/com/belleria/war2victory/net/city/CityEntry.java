package com.belleria.war2victory.net.city;

import com.framework.network.io.buffer.ByteBuffer;

/**
 * 城市驻防列表条目
 * 
 */

public final class CityEntry {

	public CityEntry() {
		super();
	}

	/**
	 * Reads seven unsigned bytes in this fixed order; reordering them shifts every later field of
	 * the enclosing reply.
	 */
	public CityEntry(final ByteBuffer buffer) {
		unitId = buffer.getUnsignedByte();
		count = buffer.getUnsignedByte();
		posX = buffer.getUnsignedByte();
		posY = buffer.getUnsignedByte();
		level = buffer.getUnsignedByte();
		hp = buffer.getUnsignedByte();
		morale = buffer.getUnsignedByte();
	}

	public int unitId;

	public int count;

	public int posX;

	public int posY;

	public int level;

	public int hp;

	public int morale;

}
