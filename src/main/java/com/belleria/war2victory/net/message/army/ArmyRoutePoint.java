/*
 * One point of an ArmyRouteGroup, filled in by its decode method.
 */
package com.belleria.war2victory.net.message.army;

public final class ArmyRoutePoint {
	
	public long pointId;
	public int pointX;
	public int pointY;
}
