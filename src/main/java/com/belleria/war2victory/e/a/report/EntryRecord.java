/*
 * Plain holder that pairs a numeric id with a count.
 */
package com.belleria.war2victory.e.a.report;

public final class EntryRecord {

	public int id;

	public int count;

}
