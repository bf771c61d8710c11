package com.belleria.war2victory.net.socket.map;

import java.util.ArrayList;

/**
 * One map cell of a 22005 reply, filled by MapDataResponse in wire order.
 */
public final class MapCell {
	public int id;
	/**
	 * List of {@link MapRoute}
	 */
	public ArrayList routes;
	public int terrain;
	public String name;
	public int level;
	public int population;
	public int gold;
	public int food;
	public int wood;
	/**
	 * List of {@link MapLabel}
	 */
	public ArrayList labels;
	public int revision;
}
