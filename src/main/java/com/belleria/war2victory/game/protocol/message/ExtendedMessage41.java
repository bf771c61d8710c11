/*
 * Packet of fixed type 41 whose initializer sets defaults of amount 0, quantity 0, mode 1, flag -1
 * and empty text.
 */
package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.game.ui.ads.ExchangeMenu;

public final class ExtendedMessage41 implements Packet {

	public int amount;
	public int quantity;
	public int mode;
	public byte flag;
	public String text;
	/**
	 * Nothing here assigns it, so it stays null until a caller sets it.
	 */
	public ExchangeMenu menu;

	{
		this.amount = 0;
		this.quantity = 0;
		this.mode = 1;
		this.flag = -1;
		this.text = "";
	}

	@Override
	public final int getType() {
		return 41;
	}

}
