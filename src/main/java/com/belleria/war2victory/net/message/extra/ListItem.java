/*
 * One ListData entry; its fields are declared in wire order.
 */
package com.belleria.war2victory.net.message.extra;

public final class ListItem {
	
	public long startTime;
	public byte level;
	public String title;
	public long endTime;
}
