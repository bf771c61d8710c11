/*
 * Holds one path node and offers four decoders for the byte layouts different replies use; the
 * caller must pick the one matching the message, since each reads fields in a different order.
 * Every decoder ends by updating insufficient.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;

public final class ArmyRouteNode {

	public int capacity;
	public int count;
	public String name;
	public int posX;
	public int posY;
	public byte hasExtra;
	public int extra;
	public boolean insufficient = false;

	public final void readExtended(final PacketBuffer buffer) {
		capacity = buffer.readUnsignedByte();
		count = buffer.readUnsignedByte();
		name = buffer.readString("UTF-8");
		posX = buffer.readUnsignedByte();
		posY = buffer.readUnsignedByte();
		hasExtra = buffer.readByte();
		// extra follows only when the flag byte is exactly 1; otherwise it keeps its previous
		// value.
		if (hasExtra == 1) {
			extra = buffer.readUnsignedByte();
		}
		updateInsufficient();
	}

	public final void readStandard(final PacketBuffer buffer) {
		capacity = buffer.readUnsignedByte();
		count = buffer.readUnsignedByte();
		name = buffer.readString("UTF-8");
		posX = buffer.readUnsignedByte();
		posY = buffer.readUnsignedByte();
		updateInsufficient();
	}

	/**
	 * Reads no posY, so posY keeps whatever it held, 0 on a fresh node.
	 */
	public final void readCompact(final PacketBuffer buffer) {
		posX = buffer.readUnsignedByte();
		name = buffer.readString("UTF-8");
		capacity = buffer.readUnsignedByte();
		count = buffer.readUnsignedByte();
		updateInsufficient();
	}

	public final void readReversed(final PacketBuffer buffer) {
		posX = buffer.readUnsignedByte();
		posY = buffer.readUnsignedByte();
		name = buffer.readString("UTF-8");
		capacity = buffer.readUnsignedByte();
		count = buffer.readUnsignedByte();
		updateInsufficient();
	}

	/**
	 * Sets insufficient when count is below capacity, e.g. 2 of 4; it only ever sets the flag,
	 * which starts false.
	 */
	private void updateInsufficient() {
		if (count < capacity) {
			insufficient = true;
		}
	}
}
