/*
 * Packet carrying a long value and an int count, with fixed type 66.
 */
package com.belleria.war2victory.game.protocol.message;

public final class CountMessage66 implements Packet {

	public long value;
	public int count;

	@Override
	public final int getType() {
		return 66;
	}

}
