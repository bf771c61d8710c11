/*
 * Route that decodes itself from a packet: a point count, a time multiplied by 1000, then that
 * many id, x and y records.
 */
package com.belleria.war2victory.net.message.army;

import java.util.ArrayList;

public final class ArmyRouteGroup {
	
	public int pointCount;
	public long routeTime;
	public ArrayList points;
	
	public final void decode(final com.socket.tcp.client.io.PacketBuffer packet) {
		this.pointCount = packet.readInt();
		this.routeTime = packet.readLong() * 1000L;
		// A negative count makes the ArrayList constructor throw IllegalArgumentException.
		this.points = new ArrayList(this.pointCount);
		for(int i = 0; i < this.pointCount; ++i) {
			final ArmyRoutePoint point = new ArmyRoutePoint();
			point.pointId = packet.readLong();
			point.pointX = packet.readInt();
			point.pointY = packet.readInt();
			this.points.add(point);
		}
	}
}
