package com.belleria.war2victory.net.message;

/**
 * Plain holder for one item's numeric id and name.
 */
public final class ItemEntry {
    
	public int id;
	public String name;
	
}
