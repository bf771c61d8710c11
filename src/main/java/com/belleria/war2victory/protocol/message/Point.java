/*
 * Plain holder for an x, y pair of ints, with no behavior.
 */
package com.belleria.war2victory.protocol.message;

public final class Point {
    public int x;
    public int y;

    public Point() {
    }
}
