/*
 * One key, name and value row inside a GroupListReply group, holding the reply that parsed it.
 */
package com.belleria.war2victory.net.protocol.city;

public final class EntryRecord {

	public long entryKey;
	public String entryName;
	public int entryValue;
	final GroupListReply owner;

	public EntryRecord(GroupListReply owner) {
		this.owner = owner;
	}
}
