package com.belleria.war2victory.data.net.message;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * One goods offer of a 7007 reply: its category and level (the pair sent back by setPage), the
 * texts and image, the price, the stock left to buy, the amount owned and the seconds left.
 */
public final class GoodsInfo {
	private int category;
	private int level;
	private String name;
	private String description;
	private String imagePath;
	private int price;
	private int stock;
	private int owned;
	private int remaining;

	/**
	 * Reads the fields in the order they are declared.
	 */
	public final void parse(PacketBuffer buffer) {
		this.category = buffer.readInt();
		this.level = buffer.readInt();
		this.name = buffer.readString("UTF-8");
		this.description = buffer.readString("UTF-8");
		this.imagePath = buffer.readString("UTF-8");
		this.price = buffer.readInt();
		this.stock = buffer.readInt();
		this.owned = buffer.readInt();
		this.remaining = buffer.readInt();
	}

	public final int getCategory() {
		return this.category;
	}

	public final int getLevel() {
		return this.level;
	}

	public final String getName() {
		return this.name;
	}

	public final String getDescription() {
		return this.description;
	}

	public final String getImagePath() {
		return this.imagePath;
	}

	public final int getPrice() {
		return this.price;
	}

	public final int getStock() {
		return this.stock;
	}

	public final int getOwned() {
		return this.owned;
	}

	public final int getRemaining() {
		return this.remaining;
	}
}
