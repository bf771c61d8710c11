package com.belleria.war2victory.net.message;

/**
 * Field holder filled by DetailResponse and GroupInfoResponse; only GroupInfoResponse sets kind.
 */
public final class Unit {
    
	public int id;
	public byte kind;
	public int level;
	public int value;
	public String description;
	public String name;
	public int count;
	
}
