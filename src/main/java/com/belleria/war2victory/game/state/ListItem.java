/*
 * Row data with slot index, count and label; level starts at -1 and flags at 0.
 */
package com.belleria.war2victory.game.state;

public final class ListItem {
	public int slotIndex;
	
	public int count;
	
	public int level;
	
	public byte flags;
	
	public String label;
	
	public ListItem(final int slotIndex, final int count, final String label) {
		this.slotIndex = slotIndex;
		this.count = count;
		this.level = -1;
		this.flags = 0;
		this.label = label;
	}
}
