package com.belleria.war2victory.net.message;

import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads an int count, that many UTF-8 strings each wrapped in a TextItem, and then a trailing tag
 * string.
 */
public final class PlayerList {
    
	private List items;
	private String tag;
	
	public final List getItems() {
		// Never returns null: before read has run, it creates an empty list and keeps it as items.
		if (items == null) {
			items = new ArrayList(0);
		}
		return items;
	}
	
	public final String getTag() {
		return tag;
	}
	
	public final void read(PacketBuffer buffer) {
		int length = buffer.readInt();
		items = new ArrayList();
		for (int i = 0; i < length; ++i) {
			TextItem item = new TextItem();
			item.text = buffer.readString("UTF-8");
			items.add(item);
		}
		tag = buffer.readString("UTF-8");
	}
	
}
