package com.belleria.war2victory.e.a.report;

/**
 * Plain holder of an item's id, name, count and value; the numbers default to 0.
 */
public final class ItemInfo {

	public int id;

	public String name;

	public int count;

	public int value;

	/**
	 * The text ImageCellHolder shows; the reads do not fill it yet.
	 */
	public String description;

}
