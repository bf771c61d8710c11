package com.belleria.war2victory.net.message;

/**
 * Mutable holder for one string, filled in by PlayerList.read.
 */
public final class TextItem {
	
	public String text;
    
}
