/*
 * Sub-item of a ResourceEntry, read as a flag byte then an int amount.
 */
package com.belleria.war2victory.protocol;

public final class ResourceRequirement {

	public byte flag;
	public int amount;
}
