/*
 * Packet carrying two long values, first and second, with fixed type 22.
 */
package com.belleria.war2victory.game.protocol.message;

public final class TimedMessage22 implements Packet {

	public long first;
	public long second;

	@Override
	public final int getType() {
		return 22;
	}

}
