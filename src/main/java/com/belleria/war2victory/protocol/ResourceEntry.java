/*
 * Record filled by ResourceListMessage.parseResponse. subCount and attrCount are the read sizes of
 * subItems and attrs.
 */
package com.belleria.war2victory.protocol;

import java.util.ArrayList;

public final class ResourceEntry {

	public int index;
	public int type;
	public String nameKey;
	public String valueText;
	public float scale;
	public int level;
	public String iconPath;
	public ArrayList subItems;
	public int subCount;
	public ArrayList attrs;
	public int attrCount;
	public long duration;
}
