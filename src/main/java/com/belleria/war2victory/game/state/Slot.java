/*
 * Both constructors set slotLevel 10; the amount constructor leaves type 0, and the type
 * constructor sets amount 1.
 */
package com.belleria.war2victory.game.state;

public final class Slot {
	public byte slotLevel;
	
	public byte type;
	
	public int amount;
	
	public Slot(final int amount) {
		this.slotLevel = 10;
		this.amount = amount;
	}
	
	public Slot(final byte type) {
		this.type = type;
		this.slotLevel = 10;
		this.amount = 1;
	}
}
