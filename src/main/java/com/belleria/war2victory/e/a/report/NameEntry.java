/*
 * Holds one item definition as the item table reply fills it: id, name and description.
 */
package com.belleria.war2victory.e.a.report;

public final class NameEntry {

	public int id;

	public String name;

	public String description;

}
