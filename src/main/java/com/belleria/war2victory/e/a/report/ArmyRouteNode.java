package com.belleria.war2victory.e.a.report;

import com.framework.network.io.buffer.ByteBuffer;

public final class ArmyRouteNode {

	public int capacity;
	public int count;
	public String name;
	public int posX;
	public int posY;
	public byte hasExtra;
	public int extra;
	public boolean insufficient = false;

	/**
	 * Standard layout plus a flag byte. extra is read only when the flag is 1 and otherwise keeps
	 * its old value.
	 */
	public final void readExtended(final ByteBuffer buffer) {
		capacity = buffer.getUnsignedByte();
		count = buffer.getUnsignedByte();
		name = buffer.getString("UTF-8");
		posX = buffer.getUnsignedByte();
		posY = buffer.getUnsignedByte();
		hasExtra = buffer.get();
		if (hasExtra == 1) {
			extra = buffer.getUnsignedByte();
		}
		updateInsufficient();
	}

	public final void readStandard(final ByteBuffer buffer) {
		capacity = buffer.getUnsignedByte();
		count = buffer.getUnsignedByte();
		name = buffer.getString("UTF-8");
		posX = buffer.getUnsignedByte();
		posY = buffer.getUnsignedByte();
		updateInsufficient();
	}

	/**
	 * The compact layout has no posY and puts the name before the counts.
	 */
	public final void readCompact(final ByteBuffer buffer) {
		posX = buffer.getUnsignedByte();
		name = buffer.getString("UTF-8");
		capacity = buffer.getUnsignedByte();
		count = buffer.getUnsignedByte();
		updateInsufficient();
	}

	/**
	 * Positions come first, then name, then capacity and count.
	 */
	public final void readReversed(final ByteBuffer buffer) {
		posX = buffer.getUnsignedByte();
		posY = buffer.getUnsignedByte();
		name = buffer.getString("UTF-8");
		capacity = buffer.getUnsignedByte();
		count = buffer.getUnsignedByte();
		updateInsufficient();
	}

	/**
	 * This only ever sets insufficient to true, never back to false, so a reused node keeps an
	 * earlier true.
	 */
	private void updateInsufficient() {
		if (count < capacity) {
			insufficient = true;
		}
	}
}
