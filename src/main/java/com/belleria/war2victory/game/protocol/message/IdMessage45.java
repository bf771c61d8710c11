/*
 * Packet carrying a single long id, with fixed type 45.
 */
package com.belleria.war2victory.game.protocol.message;

public final class IdMessage45 implements Packet {

	public long id;

	@Override
	public final int getType() {
		return 45;
	}

}
