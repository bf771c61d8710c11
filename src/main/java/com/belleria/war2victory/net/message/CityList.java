/*
 * Reads an int count, then that many Profile records, into a new list that replaces any earlier
 * entries.
 */
package com.belleria.war2victory.net.message;

import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;
import java.util.List;

public final class CityList {
    
	/**
	 * Null until read has run at least once.
	 */
	private List entries;
	
	public final List getEntries() {
		return entries;
	}
	
	public final void read(PacketBuffer buffer) {
		int length = buffer.readInt();
		entries = new ArrayList();
		for (int i = 0; i < length; ++i) {
			Profile profile = new Profile();
			profile.read(buffer);
			entries.add(profile);
		}
	}
	
}
