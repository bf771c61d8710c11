package com.belleria.war2victory.net.protocol;

/**
 * One entry of a ListResponse page, in wire order.
 */
public final class ProfileSummary {
	public long id;
	public int type;
	public int level;
	public String name;
	public String note;
	public int count;
	public long createTime;
	public long updateTime;
}
