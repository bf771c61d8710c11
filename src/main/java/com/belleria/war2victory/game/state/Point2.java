/*
 * Mutable pair of integer x and y coordinates.
 */
package com.belleria.war2victory.game.state;

public final class Point2 {
	public int x;
	public int y;
	
	public Point2(final int x, final int y) {
		this.x = x;
		this.y = y;
	}
}
