/*
 * Decodes one field record from a packet buffer in the constructor. It reads type, index,
 * position, level, officer, tag and state in a fixed order, and reads a trailing timestamp only
 * for one state value. Each read moves the shared buffer on, so the next record in the same buffer
 * starts right where this one ends.
 */
package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

public final class FieldInfo {
	public int index;
	public int posX;
	public int posY;
	public byte type;
	public byte level;
	public String officer;
	public int tag;
	public byte state;
	public long stateTime;

	/**
	 * The reads must stay in wire order: type is a byte read before the int index, and officer is
	 * a UTF-8 string read between level and tag.
	 */
	public FieldInfo(PacketBuffer buff) {
		type = buff.readByte();
		StringBuilder sb1 = new StringBuilder();
		sb1.append("fieldType -------------------------------- ").append(type);
		index = buff.readInt();
		StringBuilder sb2 = new StringBuilder();
		sb2.append("fieldIndex -------------------------------- ").append(
				index);
		posX = buff.readInt();
		StringBuilder sb3 = new StringBuilder();
		sb3.append("fieldPosX -------------------------------- ").append(posX);
		posY = buff.readInt();
		StringBuilder sb4 = new StringBuilder();
		sb4.append("fieldPosY -------------------------------- ").append(posY);
		level = buff.readByte();
		StringBuilder sb5 = new StringBuilder();
		sb5.append("fieldLevel -------------------------------- ").append(
				level);
		officer = buff.readString("UTF-8");
		StringBuilder sb6 = new StringBuilder();
		sb6.append("fieldOfficer -------------------------------- ").append(
				officer);
		tag = buff.readInt();
		state = buff.readByte();
		StringBuilder sb7 = new StringBuilder();
		sb7.append("fieldState -------------------------------- ").append(state);
		// stateTime is read only when state is 2. For any other state no long is consumed and
		// stateTime stays 0, so that record is one long shorter.
		if (state == 2) {
			stateTime = buff.readLong();
			StringBuilder sb8 = new StringBuilder();
			sb8.append("fieldState -------------------------------- ").append(
					state);
		}
	}
}
