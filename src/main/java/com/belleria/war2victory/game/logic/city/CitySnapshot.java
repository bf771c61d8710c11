/*
 * Copies the count, list and round of the 23001 board into fields when built and on each refresh,
 * so every getter returns the values from the last refresh.
 */
package com.belleria.war2victory.game.logic.city;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.guild.ItemBoard;

import java.util.List;

public final class CitySnapshot {
	private int total;
	private List list;
	private int count;

	public CitySnapshot() {
		this.refresh();
	}

	public final void refresh() {
		final ItemBoard board = (ItemBoard) NetworkManager.getInstance().createRequest(23001);
		this.total = board.getCount();
		this.list = board.getList();
		this.count = board.getRound();
	}

	public final int getTotal() {
		return this.total;
	}

	public final List getList() {
		return this.list;
	}

	/**
	 * Returns the board's round, while getTotal returns its count.
	 */
	public final int getCount() {
		return this.count;
	}
}
