/*
 * Attribute of a ResourceEntry: key, count and cost, read in that order.
 */
package com.belleria.war2victory.protocol;

public final class ResourceAttr {

	public String key;
	public int count;
	public int cost;
}
