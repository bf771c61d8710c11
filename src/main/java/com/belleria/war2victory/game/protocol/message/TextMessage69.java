/*
 * Packet carrying a single text string, with fixed type 69.
 */
package com.belleria.war2victory.game.protocol.message;

public final class TextMessage69 implements Packet {

	public String text;

	@Override
	public final int getType() {
		return 69;
	}

}
