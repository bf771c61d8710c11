/*
 * Plain holder for a name and an x, y pair, with no behavior.
 */
package com.belleria.war2victory.protocol.message;

public final class Coordinate {
    public String name;
    public int x;
    public int y;

    public Coordinate() {
    }
}
