/*
 * Decodes one group: its type, its entry count, then that many entries of id, value and UTF-8
 * text, with a long remaining read only for type 101.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;

public final class GroupInfo
{
	public int type;
	public int entryCount;
	public ArrayList entries;

	public final void decode(PacketBuffer buf)
	{
		type = buf.readInt();
		entryCount = buf.readInt();
		entries = new ArrayList();
		for (int index = 0; index < entryCount; index++)
		{
			GroupEntry entry = new GroupEntry();
			int groupType = type;
			entry.id = buf.readInt();
			entry.value = buf.readInt();
			entry.text = buf.readString("UTF-8");
			// For a type-101 group, each entry uses eight more bytes, so the next entry starts
			// after this long.
			if (groupType == 101)
				entry.remaining = buf.readLong();
			entries.add(entry);
		}
	}
}
