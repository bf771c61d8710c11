/*
 * Holds one garrison or trap entry of a city. The buffer constructor reads seven unsigned bytes in
 * the order unit, count, x, y, level, hp, morale; the empty constructor leaves every value 0.
 */
package com.belleria.war2victory.net.city;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * 城市驻防列表条目
 * 
 */

public final class CityEntry {

	public CityEntry() {
		super();
	}

	public CityEntry(final PacketBuffer buffer) {
		unitId = buffer.readUnsignedByte();
		count = buffer.readUnsignedByte();
		posX = buffer.readUnsignedByte();
		posY = buffer.readUnsignedByte();
		level = buffer.readUnsignedByte();
		hp = buffer.readUnsignedByte();
		morale = buffer.readUnsignedByte();
	}

	public int unitId;

	public int count;

	public int posX;

	public int posY;

	public int level;

	public int hp;

	public int morale;

}
