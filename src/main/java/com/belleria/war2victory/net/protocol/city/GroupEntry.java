package com.belleria.war2victory.net.protocol.city;

import java.util.ArrayList;

/**
 * One group from GroupListReply; subItems holds SubEntry rows and entries holds EntryRecord rows.
 */
public final class GroupEntry {
	public int entryCount;
	public int groupId;
	public String groupName;
	public ArrayList entries;
	public int subCount;
	public ArrayList subItems;

	final GroupListReply owner;

	public GroupEntry(GroupListReply owner) {
		this.owner = owner;
	}
}
