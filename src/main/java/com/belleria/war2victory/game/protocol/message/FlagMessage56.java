/*
 * Packet of fixed type 56 whose count starts at 1 and mode at 0.
 */
package com.belleria.war2victory.game.protocol.message;

public final class FlagMessage56 implements Packet {

	public int count;
	public byte mode;

	{
		this.count = 1;
		this.mode = 0;
	}

	@Override
	public final int getType() {
		return 56;
	}

}
