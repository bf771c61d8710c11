package com.belleria.war2victory.net.socket.map;

/**
 * A route from a MapCell: the target cell index (already shifted down by one) and its cost.
 */
public final class MapRoute {
	public int target;
	public int cost;
}
