/*
 * One sub item of a GroupListReply group (id, name, description, cost, time and level), holding
 * its reply.
 */
package com.belleria.war2victory.net.protocol.city;

public final class SubEntry {
	public int subId;
	public String subName;
	public String subDesc;
	public int subCost;
	public int subTime;
	public int subLevel;

	final GroupListReply owner;

	public SubEntry(GroupListReply owner) {
		this.owner = owner;
	}
}
