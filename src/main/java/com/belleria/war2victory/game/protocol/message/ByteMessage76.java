/*
 * Plain packet holding an int value and a byte code, with type 76.
 */
package com.belleria.war2victory.game.protocol.message;

public final class ByteMessage76 implements Packet {

	public int value;
	public byte code;

	@Override
	public final int getType() {
		return 76;
	}

}
