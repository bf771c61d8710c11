package com.belleria.war2victory.net.socket.map;

/**
 * A text label of a MapCell with its two values.
 */
public final class MapLabel {
	public String text;
	public int value;
	public int extra;
}
